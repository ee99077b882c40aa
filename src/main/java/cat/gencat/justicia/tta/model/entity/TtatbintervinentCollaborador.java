/*
 * Links one stored participant to one stored collaborator by holding both object references, each
 * null until set. No fields are added beyond the two links, and nothing checks that the two belong
 * together.
 */
package cat.gencat.justicia.tta.model.entity;

/**
 * Relació desada entre un intervinent i un col·laborador.
 */
public class TtatbintervinentCollaborador {

    private Ttatbintervinent ttatbintervinent;
    private Ttatbcollaborador ttatbcollaborador;

    public Ttatbintervinent getTtatbintervinent() {
        return ttatbintervinent;
    }

    public void setTtatbintervinent(Ttatbintervinent ttatbintervinent) {
        this.ttatbintervinent = ttatbintervinent;
    }

    public Ttatbcollaborador getTtatbcollaborador() {
        return ttatbcollaborador;
    }

    public void setTtatbcollaborador(Ttatbcollaborador ttatbcollaborador) {
        this.ttatbcollaborador = ttatbcollaborador;
    }
}

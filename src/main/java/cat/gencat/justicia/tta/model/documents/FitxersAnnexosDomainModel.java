/*
 * Mutable holder for one attached file: a numeric document type, a file identifier, a name, a path
 * and a hash, each set independently with no checks and no derived values.
 */
package cat.gencat.justicia.tta.model.documents;

/**
 * Fitxer annex enviat o per validar.
 */
public class FitxersAnnexosDomainModel {

    /**
     * A primitive int, so an unset type reads as 0 rather than null, and an unset type cannot be
     * told apart from a type coded 0.
     */
    private int idTipusDocument;
    private String idFitxerBolcat;
    private String nomFitxer;
    private String pathFitxer;
    private String hash;

    public int getIdTipusDocument() {
        return idTipusDocument;
    }

    public void setIdTipusDocument(int idTipusDocument) {
        this.idTipusDocument = idTipusDocument;
    }

    public String getIdFitxerBolcat() {
        return idFitxerBolcat;
    }

    public void setIdFitxerBolcat(String idFitxerBolcat) {
        this.idFitxerBolcat = idFitxerBolcat;
    }

    public String getNomFitxer() {
        return nomFitxer;
    }

    public void setNomFitxer(String nomFitxer) {
        this.nomFitxer = nomFitxer;
    }

    public void setPathFitxer(String pathFitxer) {
        this.pathFitxer = pathFitxer;
    }

    public String getHash() {
        return hash;
    }

    public void setHash(String hash) {
        this.hash = hash;
    }
}

/*
 * Result of reading back a saved submission: a validation outcome plus four lists of persistence
 * entities for the parties, the collaborators, the links between them and the attached files. The
 * bean only stores what a caller sets; it never builds, filters or cross-checks the lists. Any
 * relation between the link entries and the other two lists is therefore kept by the code that
 * fills them.
 */
package cat.gencat.justicia.tta.model.sollicitud;

import cat.gencat.justicia.tta.model.entity.Ttatbcollaborador;
import cat.gencat.justicia.tta.model.entity.Ttatbintervinent;
import cat.gencat.justicia.tta.model.entity.TtatbintervinentCollaborador;
import cat.gencat.justicia.tta.model.entity.TtatbsollicitudFitxerAnnex;
import java.util.List;

/**
 * Dades desades d'una sol·licitud: intervinents, col·laboradors, relacions i annexos.
 */
public class ConsultaDadesSollicitudRetornDomainModel {

    private ValidacioRetornDomainModel validacioRetorn;
    /**
     * Each list field starts as null rather than empty, so readers have to handle null as well as
     * an empty list.
     */
    private List<Ttatbintervinent> llistaIntervinents;
    private List<Ttatbcollaborador> llistaCollaboradors;
    private List<TtatbintervinentCollaborador> llistaIntervinentsCollaboradors;
    private List<TtatbsollicitudFitxerAnnex> llistaFitxers;

    public ValidacioRetornDomainModel getValidacioRetorn() {
        return validacioRetorn;
    }

    public void setValidacioRetorn(ValidacioRetornDomainModel validacioRetorn) {
        this.validacioRetorn = validacioRetorn;
    }

    public List<Ttatbintervinent> getLlistaIntervinents() {
        return llistaIntervinents;
    }

    /**
     * The list is stored by reference, not copied; adding to it afterwards, or to the list
     * returned by the getter, changes this object's content.
     */
    public void setLlistaIntervinents(List<Ttatbintervinent> llistaIntervinents) {
        this.llistaIntervinents = llistaIntervinents;
    }

    public List<Ttatbcollaborador> getLlistaCollaboradors() {
        return llistaCollaboradors;
    }

    public void setLlistaCollaboradors(List<Ttatbcollaborador> llistaCollaboradors) {
        this.llistaCollaboradors = llistaCollaboradors;
    }

    public List<TtatbintervinentCollaborador> getLlistaIntervinentsCollaboradors() {
        return llistaIntervinentsCollaboradors;
    }

    public void setLlistaIntervinentsCollaboradors(List<TtatbintervinentCollaborador> llistaIntervinentsCollaboradors) {
        this.llistaIntervinentsCollaboradors = llistaIntervinentsCollaboradors;
    }

    public List<TtatbsollicitudFitxerAnnex> getLlistaFitxers() {
        return llistaFitxers;
    }

    public void setLlistaFitxers(List<TtatbsollicitudFitxerAnnex> llistaFitxers) {
        this.llistaFitxers = llistaFitxers;
    }
}

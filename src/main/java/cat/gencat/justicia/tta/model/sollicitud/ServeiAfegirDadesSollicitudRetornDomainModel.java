/*
 * Holds the answer to adding data to a sol·licitud: the validation result, the remote request
 * number and one status string each for intervinents, col·laboradors, relations and annexes. Each
 * status is a separate free String; this class gives the strings no fixed values and does not tie
 * them to the validation result.
 */
package cat.gencat.justicia.tta.model.sollicitud;

/**
 * Retorn d'afegir dades, amb l'estat de cada apartat.
 */
public class ServeiAfegirDadesSollicitudRetornDomainModel {

    /**
     * The alta, existence-check and version responses use the same type, so a change to
     * ValidacioRetornDomainModel affects all of them.
     */
    private ValidacioRetornDomainModel validacioRetorn;
    private String numSollicitudRemota;
    private String estatAfegirIntervinents;
    private String estatAfegirCollaboradors;
    private String estatAfegirRelacions;
    private String estatAfegirAnnexes;

    public ValidacioRetornDomainModel getValidacioRetorn() {
        return validacioRetorn;
    }

    public void setValidacioRetorn(ValidacioRetornDomainModel validacioRetorn) {
        this.validacioRetorn = validacioRetorn;
    }

    public String getNumSollicitudRemota() {
        return numSollicitudRemota;
    }

    public void setNumSollicitudRemota(String numSollicitudRemota) {
        this.numSollicitudRemota = numSollicitudRemota;
    }

    public String getEstatAfegirIntervinents() {
        return estatAfegirIntervinents;
    }

    public void setEstatAfegirIntervinents(String estatAfegirIntervinents) {
        this.estatAfegirIntervinents = estatAfegirIntervinents;
    }

    public String getEstatAfegirCollaboradors() {
        return estatAfegirCollaboradors;
    }

    public void setEstatAfegirCollaboradors(String estatAfegirCollaboradors) {
        this.estatAfegirCollaboradors = estatAfegirCollaboradors;
    }

    public String getEstatAfegirRelacions() {
        return estatAfegirRelacions;
    }

    public void setEstatAfegirRelacions(String estatAfegirRelacions) {
        this.estatAfegirRelacions = estatAfegirRelacions;
    }

    public String getEstatAfegirAnnexes() {
        return estatAfegirAnnexes;
    }

    public void setEstatAfegirAnnexes(String estatAfegirAnnexes) {
        this.estatAfegirAnnexes = estatAfegirAnnexes;
    }
}

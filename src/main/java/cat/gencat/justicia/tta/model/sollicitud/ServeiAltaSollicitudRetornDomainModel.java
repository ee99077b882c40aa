/*
 * Holds the answer to registering a sol·licitud: the validation result, the remote request number,
 * the assigned identifier, a count of annexed documents and a path for the annexes. Setters store
 * values as given.
 */
package cat.gencat.justicia.tta.model.sollicitud;

/**
 * Retorn de l'alta d'una sol·licitud.
 */
public class ServeiAltaSollicitudRetornDomainModel {

    private ValidacioRetornDomainModel validacioRetorn;
    private String numsollicitudRemota;
    private String idSollicitud;
    /**
     * An int, so it reads 0 until set, and an unset count cannot be told apart from a set zero.
     */
    private int numDocAnnex;
    private String pathAnnexos;

    public ValidacioRetornDomainModel getValidacioRetorn() {
        return validacioRetorn;
    }

    public void setValidacioRetorn(ValidacioRetornDomainModel validacioRetorn) {
        this.validacioRetorn = validacioRetorn;
    }

    public String getNumsollicitudRemota() {
        return numsollicitudRemota;
    }

    public void setNumsollicitudRemota(String numsollicitudRemota) {
        this.numsollicitudRemota = numsollicitudRemota;
    }

    public String getIdSollicitud() {
        return idSollicitud;
    }

    public void setIdSollicitud(String idSollicitud) {
        this.idSollicitud = idSollicitud;
    }

    public int getNumDocAnnex() {
        return numDocAnnex;
    }

    public void setNumDocAnnex(int numDocAnnex) {
        this.numDocAnnex = numDocAnnex;
    }

    public String getPathAnnexos() {
        return pathAnnexos;
    }

    public void setPathAnnexos(String pathAnnexos) {
        this.pathAnnexos = pathAnnexos;
    }
}

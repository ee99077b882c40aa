/*
 * Holds a request to check that a sol·licitud exists for a given applicant, named by
 * identification type and number, college id, member number and request number. Fields are stored
 * as given with no checks.
 */
package cat.gencat.justicia.tta.model.sollicitud;

/**
 * Petició de comprovar que una sol·licitud existeix per al sol·licitant.
 */
public class ValidaExisteixSollicitudDomainModel {

    private String codiTipusIdent;
    private String numeroIdentificatiu;
    /**
     * An int, so it is 0 when never set, and a caller cannot tell that from a college id of 0.
     */
    private int idCollegi;
    private String numCollegiat;
    private String numSollicitud;

    public void setCodiTipusIdent(String codiTipusIdent) {
        this.codiTipusIdent = codiTipusIdent;
    }

    public String getNumeroIdentificatiu() {
        return numeroIdentificatiu;
    }

    public void setNumeroIdentificatiu(String numeroIdentificatiu) {
        this.numeroIdentificatiu = numeroIdentificatiu;
    }

    public int getIdCollegi() {
        return idCollegi;
    }

    public void setIdCollegi(int idCollegi) {
        this.idCollegi = idCollegi;
    }

    public String getNumCollegiat() {
        return numCollegiat;
    }

    public void setNumCollegiat(String numCollegiat) {
        this.numCollegiat = numCollegiat;
    }

    public String getNumSollicitud() {
        return numSollicitud;
    }

    public void setNumSollicitud(String numSollicitud) {
        this.numSollicitud = numSollicitud;
    }
}

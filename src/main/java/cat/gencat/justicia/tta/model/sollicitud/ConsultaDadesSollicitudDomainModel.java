/*
 * Request for the stored data of one submission, identified by its number, carrying a language
 * code and the requester whose details travel with the query.
 */
package cat.gencat.justicia.tta.model.sollicitud;

import cat.gencat.justicia.tta.model.sollicitant.SollicitantDomainModel;

/**
 * Petició de consulta de les dades d'una sol·licitud.
 */
public class ConsultaDadesSollicitudDomainModel {

    private String codiIdioma;
    private String numSollicitud;
    /**
     * Held by reference, so later changes to the passed SollicitantDomainModel show through
     * getSollicitant.
     */
    private SollicitantDomainModel sollicitant;

    public void setCodiIdioma(String codiIdioma) {
        this.codiIdioma = codiIdioma;
    }

    public String getNumSollicitud() {
        return numSollicitud;
    }

    public void setNumSollicitud(String numSollicitud) {
        this.numSollicitud = numSollicitud;
    }

    public SollicitantDomainModel getSollicitant() {
        return sollicitant;
    }

    public void setSollicitant(SollicitantDomainModel sollicitant) {
        this.sollicitant = sollicitant;
    }
}

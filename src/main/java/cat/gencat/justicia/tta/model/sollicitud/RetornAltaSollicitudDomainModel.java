/*
 * Pairs the remote submission number with a validation outcome for the caller; both start as null
 * and are plain get and set properties.
 */
package cat.gencat.justicia.tta.model.sollicitud;

/**
 * Retorn del bolcat d'annexos d'una sol·licitud.
 */
public class RetornAltaSollicitudDomainModel {

    /**
     * Held as a String, so any leading zeros or format in the number stay as given.
     */
    private String numSollicitudRemota;
    private ValidacioRetornDomainModel validacioRetorn;

    public String getNumSollicitudRemota() {
        return numSollicitudRemota;
    }

    public void setNumSollicitudRemota(String numSollicitudRemota) {
        this.numSollicitudRemota = numSollicitudRemota;
    }

    public ValidacioRetornDomainModel getValidacioRetorn() {
        return validacioRetorn;
    }

    public void setValidacioRetorn(ValidacioRetornDomainModel validacioRetorn) {
        this.validacioRetorn = validacioRetorn;
    }
}

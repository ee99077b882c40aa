/*
 * Its fields cover both sides of a state query for a submission: the language and the two
 * submission numbers on the asking side, and the state code, its description and the validation
 * outcome on the answering side. All values sit on one instance, and the code imposes no order of
 * calls.
 */
package cat.gencat.justicia.tta.model.sollicitud;

/**
 * Consulta i retorn de l'estat d'una sol·licitud.
 */
public class ConsultaEstatSollicitudDomainModel {

    private String codiIdioma;
    /**
     * The remote number and the delivered number are separate identifiers; nothing here requires
     * either one or derives one from the other.
     */
    private String numSollicitudRemota;
    private String numSollicitudLliurada;
    /**
     * Code and description of the state are stored independently, and neither is looked up from
     * the other.
     */
    private String codiEstat;
    private String descripcioEstat;
    private ValidacioRetornDomainModel validacioRetorn;

    public String getCodiIdioma() {
        return codiIdioma;
    }

    public void setCodiIdioma(String codiIdioma) {
        this.codiIdioma = codiIdioma;
    }

    public String getNumSollicitudRemota() {
        return numSollicitudRemota;
    }

    public void setNumSollicitudRemota(String numSollicitudRemota) {
        this.numSollicitudRemota = numSollicitudRemota;
    }

    public String getNumSollicitudLliurada() {
        return numSollicitudLliurada;
    }

    public void setNumSollicitudLliurada(String numSollicitudLliurada) {
        this.numSollicitudLliurada = numSollicitudLliurada;
    }

    public String getCodiEstat() {
        return codiEstat;
    }

    public void setCodiEstat(String codiEstat) {
        this.codiEstat = codiEstat;
    }

    public String getDescripcioEstat() {
        return descripcioEstat;
    }

    public void setDescripcioEstat(String descripcioEstat) {
        this.descripcioEstat = descripcioEstat;
    }

    public ValidacioRetornDomainModel getValidacioRetorn() {
        return validacioRetorn;
    }

    public void setValidacioRetorn(ValidacioRetornDomainModel validacioRetorn) {
        this.validacioRetorn = validacioRetorn;
    }
}

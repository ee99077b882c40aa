/*
 * Query for the procedures of an òrgan, keyed by òrgan code, procedure number and year, plus a
 * language code. All four are Strings, so the number and the year are passed as text with no
 * numeric check, while the result entries hold them as numbers.
 */
package cat.gencat.justicia.tta.model.sollicitud;

/**
 * Petició de consulta de procediments per òrgan, número i any.
 */
public class ConsultaProcedimentsNigDomainModel {

    private String codiOrgan;
    private String numProcediment;
    private String anyProcediment;
    private String codiIdioma;

    public String getCodiOrgan() {
        return codiOrgan;
    }

    public void setCodiOrgan(String codiOrgan) {
        this.codiOrgan = codiOrgan;
    }

    public String getNumProcediment() {
        return numProcediment;
    }

    public void setNumProcediment(String numProcediment) {
        this.numProcediment = numProcediment;
    }

    public String getAnyProcediment() {
        return anyProcediment;
    }

    public void setAnyProcediment(String anyProcediment) {
        this.anyProcediment = anyProcediment;
    }

    public String getCodiIdioma() {
        return codiIdioma;
    }

    public void setCodiIdioma(String codiIdioma) {
        this.codiIdioma = codiIdioma;
    }
}

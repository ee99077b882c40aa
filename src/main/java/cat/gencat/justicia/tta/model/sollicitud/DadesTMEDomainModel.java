/*
 * Query for one master table, naming its code and the language of the returned entries; both
 * fields are Strings with no check.
 */
package cat.gencat.justicia.tta.model.sollicitud;

/**
 * Petició de consulta d'una taula mestra.
 */
public class DadesTMEDomainModel {

    private String codiTME;
    private String idiomaTME;

    public String getCodiTME() {
        return codiTME;
    }

    public void setCodiTME(String codiTME) {
        this.codiTME = codiTME;
    }

    public String getIdiomaTME() {
        return idiomaTME;
    }

    public void setIdiomaTME(String idiomaTME) {
        this.idiomaTME = idiomaTME;
    }
}

/*
 * Describes one incoació of a submission at a destination unit: the unit, its jurisdiction and
 * section, the municipality and town, the procedure opened there with its year and number, and the
 * incoació and annulment dates. Every field is independent and unchecked, and codes and
 * descriptions are not resolved from each other.
 */
package cat.gencat.justicia.tta.model.sollicitud;

import java.util.Calendar;

/**
 * Incoació d'una sol·licitud en una unitat de destí.
 */
public class IncoacioDestiDomainModel {

    /**
     * Unit code and description form a pair that callers keep in step.
     */
    private String codiUnitatDesti;
    private String descUnitatDesti;
    /**
     * A null annulment date is just an unset field; nothing here orders the annulment date after
     * the incoació date.
     */
    private Calendar dataIncoacio;
    private Calendar dataAnulacioIncoacio;
    private String codiJurisUnitatDesti;
    private String descJurisUnitatDesti;
    /**
     * The section is a single String with no code and description split, unlike the surrounding
     * pairs.
     */
    private String seccioDesti;
    /**
     * Municipality and town are separate code and description pairs, and nothing here links the
     * two.
     */
    private String codiMunicipi;
    private String descMunicipi;
    private String codiPoblacio;
    private String descPoblacio;
    /**
     * The year and number of the destination procedure are Strings here, while the procedure query
     * result keeps them as numbers.
     */
    private String codiProcUnitatDesti;
    private String descProcUnitatDesti;
    private String anyProcUnitatDesti;
    private String numProcUnitatDesti;

    public String getCodiUnitatDesti() {
        return codiUnitatDesti;
    }

    public void setCodiUnitatDesti(String codiUnitatDesti) {
        this.codiUnitatDesti = codiUnitatDesti;
    }

    public String getDescUnitatDesti() {
        return descUnitatDesti;
    }

    public void setDescUnitatDesti(String descUnitatDesti) {
        this.descUnitatDesti = descUnitatDesti;
    }

    public Calendar getDataIncoacio() {
        return dataIncoacio;
    }

    /**
     * Stores the caller's Calendar itself, so later changes to it alter this incoació's date.
     */
    public void setDataIncoacio(Calendar dataIncoacio) {
        this.dataIncoacio = dataIncoacio;
    }

    public Calendar getDataAnulacioIncoacio() {
        return dataAnulacioIncoacio;
    }

    public void setDataAnulacioIncoacio(Calendar dataAnulacioIncoacio) {
        this.dataAnulacioIncoacio = dataAnulacioIncoacio;
    }

    public String getCodiJurisUnitatDesti() {
        return codiJurisUnitatDesti;
    }

    public void setCodiJurisUnitatDesti(String codiJurisUnitatDesti) {
        this.codiJurisUnitatDesti = codiJurisUnitatDesti;
    }

    public String getDescJurisUnitatDesti() {
        return descJurisUnitatDesti;
    }

    public void setDescJurisUnitatDesti(String descJurisUnitatDesti) {
        this.descJurisUnitatDesti = descJurisUnitatDesti;
    }

    public String getSeccioDesti() {
        return seccioDesti;
    }

    public void setSeccioDesti(String seccioDesti) {
        this.seccioDesti = seccioDesti;
    }

    public String getCodiMunicipi() {
        return codiMunicipi;
    }

    public void setCodiMunicipi(String codiMunicipi) {
        this.codiMunicipi = codiMunicipi;
    }

    public String getDescMunicipi() {
        return descMunicipi;
    }

    public String getCodiPoblacio() {
        return codiPoblacio;
    }

    public void setCodiPoblacio(String codiPoblacio) {
        this.codiPoblacio = codiPoblacio;
    }

    public String getDescPoblacio() {
        return descPoblacio;
    }

    public String getCodiProcUnitatDesti() {
        return codiProcUnitatDesti;
    }

    public void setCodiProcUnitatDesti(String codiProcUnitatDesti) {
        this.codiProcUnitatDesti = codiProcUnitatDesti;
    }

    public String getDescProcUnitatDesti() {
        return descProcUnitatDesti;
    }

    public void setDescProcUnitatDesti(String descProcUnitatDesti) {
        this.descProcUnitatDesti = descProcUnitatDesti;
    }

    public String getAnyProcUnitatDesti() {
        return anyProcUnitatDesti;
    }

    public void setAnyProcUnitatDesti(String anyProcUnitatDesti) {
        this.anyProcUnitatDesti = anyProcUnitatDesti;
    }

    public String getNumProcUnitatDesti() {
        return numProcUnitatDesti;
    }

    public void setNumProcUnitatDesti(String numProcUnitatDesti) {
        this.numProcUnitatDesti = numProcUnitatDesti;
    }
}

/*
 * Delivery data of one submission as a flat mutable bean: the submission numbers, four code and
 * description pairs for jurisdiction, specialisation, procedure and subject, the delivery moment
 * and the current state. Each description is stored beside its code and is never looked up or
 * checked against it. Changing a code therefore leaves the old description in place unless that
 * description is set as well.
 */
package cat.gencat.justicia.tta.model.sollicitud;

import java.util.Calendar;

/**
 * Dades de lliurament d'una sol·licitud.
 */
public class DadesLliuramentDomainModel {

    /**
     * The plain and the delivered submission numbers are separate values; neither is derived from
     * the other.
     */
    private String numSollicitud;
    private String numSollicitudLliurada;
    /**
     * The jurisdiction, specialisation, procedure and subject pairs are all independent here;
     * nothing checks that the specialisation belongs to the jurisdiction or the procedure to
     * either.
     */
    private String codiJurisdiccio;
    private String descJurisdiccio;
    private String codiEspecialitzacio;
    private String descEspecialitzacio;
    private String codiProcediment;
    private String descProcediment;
    private String codiAssumpte;
    private String descAssumpte;
    /**
     * Calendar is mutable and is stored by reference; changing the passed or the returned Calendar
     * changes the delivery date held here.
     */
    private Calendar dataLliurament;
    /**
     * Current state as a code and a description, both null until set.
     */
    private String codiEstatActual;
    private String descEstatActual;

    public String getNumSollicitud() {
        return numSollicitud;
    }

    public void setNumSollicitud(String numSollicitud) {
        this.numSollicitud = numSollicitud;
    }

    public String getNumSollicitudLliurada() {
        return numSollicitudLliurada;
    }

    public void setNumSollicitudLliurada(String numSollicitudLliurada) {
        this.numSollicitudLliurada = numSollicitudLliurada;
    }

    public String getCodiJurisdiccio() {
        return codiJurisdiccio;
    }

    public void setCodiJurisdiccio(String codiJurisdiccio) {
        this.codiJurisdiccio = codiJurisdiccio;
    }

    public String getDescJurisdiccio() {
        return descJurisdiccio;
    }

    public void setDescJurisdiccio(String descJurisdiccio) {
        this.descJurisdiccio = descJurisdiccio;
    }

    public String getCodiEspecialitzacio() {
        return codiEspecialitzacio;
    }

    public void setCodiEspecialitzacio(String codiEspecialitzacio) {
        this.codiEspecialitzacio = codiEspecialitzacio;
    }

    public String getDescEspecialitzacio() {
        return descEspecialitzacio;
    }

    public void setDescEspecialitzacio(String descEspecialitzacio) {
        this.descEspecialitzacio = descEspecialitzacio;
    }

    public String getCodiProcediment() {
        return codiProcediment;
    }

    public void setCodiProcediment(String codiProcediment) {
        this.codiProcediment = codiProcediment;
    }

    public String getDescProcediment() {
        return descProcediment;
    }

    public void setDescProcediment(String descProcediment) {
        this.descProcediment = descProcediment;
    }

    public String getCodiAssumpte() {
        return codiAssumpte;
    }

    public void setCodiAssumpte(String codiAssumpte) {
        this.codiAssumpte = codiAssumpte;
    }

    public String getDescAssumpte() {
        return descAssumpte;
    }

    public void setDescAssumpte(String descAssumpte) {
        this.descAssumpte = descAssumpte;
    }

    public Calendar getDataLliurament() {
        return dataLliurament;
    }

    /**
     * A null argument clears the date, and no default time is substituted.
     */
    public void setDataLliurament(Calendar dataLliurament) {
        this.dataLliurament = dataLliurament;
    }

    public String getCodiEstatActual() {
        return codiEstatActual;
    }

    public void setCodiEstatActual(String codiEstatActual) {
        this.codiEstatActual = codiEstatActual;
    }

    public String getDescEstatActual() {
        return descEstatActual;
    }

    public void setDescEstatActual(String descEstatActual) {
        this.descEstatActual = descEstatActual;
    }
}

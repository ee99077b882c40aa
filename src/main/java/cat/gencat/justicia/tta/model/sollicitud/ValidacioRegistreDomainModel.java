/*
 * Holds a sol·licitud's registry data: registry unit code and description, registry date,
 * procedure code and description, year, number and NIG. Each field is stored as given, and year
 * and number are Strings, so their text form is kept.
 */
package cat.gencat.justicia.tta.model.sollicitud;

import java.util.Calendar;

/**
 * Validació de la sol·licitud al registre.
 */
public class ValidacioRegistreDomainModel {

    private String codiUnitatReg;
    private String descUnitatReg;
    /**
     * Calendar is mutable and the getter returns the stored instance, so a caller that changes the
     * returned date also changes this object's registry date.
     */
    private Calendar dataRegistre;
    private String codiProcReg;
    private String descProcReg;
    private String anyReg;
    private String numReg;
    private String nig;

    public String getCodiUnitatReg() {
        return codiUnitatReg;
    }

    public void setCodiUnitatReg(String codiUnitatReg) {
        this.codiUnitatReg = codiUnitatReg;
    }

    public String getDescUnitatReg() {
        return descUnitatReg;
    }

    public void setDescUnitatReg(String descUnitatReg) {
        this.descUnitatReg = descUnitatReg;
    }

    public Calendar getDataRegistre() {
        return dataRegistre;
    }

    public void setDataRegistre(Calendar dataRegistre) {
        this.dataRegistre = dataRegistre;
    }

    public String getCodiProcReg() {
        return codiProcReg;
    }

    public void setCodiProcReg(String codiProcReg) {
        this.codiProcReg = codiProcReg;
    }

    public String getDescProcReg() {
        return descProcReg;
    }

    public void setDescProcReg(String descProcReg) {
        this.descProcReg = descProcReg;
    }

    public String getAnyReg() {
        return anyReg;
    }

    public void setAnyReg(String anyReg) {
        this.anyReg = anyReg;
    }

    public String getNumReg() {
        return numReg;
    }

    public void setNumReg(String numReg) {
        this.numReg = numReg;
    }

    /**
     * Under JavaBeans naming getNIG and setNIG form a property called NIG, not nig, since two
     * leading capitals keep their case.
     */
    public String getNIG() {
        return nig;
    }

    public void setNIG(String nig) {
        this.nig = nig;
    }
}

/*
 * Records a rejection at the registry: the rejecting unit as a code and a description, the moment
 * of rejection, and the reason as text.
 */
package cat.gencat.justicia.tta.model.sollicitud;

import java.util.Calendar;

/**
 * Rebuig de la sol·licitud al registre.
 */
public class RebuigRegistreDomainModel {

    private String codiUnitatRegRebuig;
    private String descUnitatRegRebuig;
    /**
     * The Calendar is stored and returned by reference, so changes made through either side reach
     * this object.
     */
    private Calendar dataRebuig;
    /**
     * The reason is free text with no length or content check.
     */
    private String motiuRebuig;

    public String getCodiUnitatRegRebuig() {
        return codiUnitatRegRebuig;
    }

    public void setCodiUnitatRegRebuig(String codiUnitatRegRebuig) {
        this.codiUnitatRegRebuig = codiUnitatRegRebuig;
    }

    public String getDescUnitatRegRebuig() {
        return descUnitatRegRebuig;
    }

    public void setDescUnitatRegRebuig(String descUnitatRegRebuig) {
        this.descUnitatRegRebuig = descUnitatRegRebuig;
    }

    public Calendar getDataRebuig() {
        return dataRebuig;
    }

    public void setDataRebuig(Calendar dataRebuig) {
        this.dataRebuig = dataRebuig;
    }

    public String getMotiuRebuig() {
        return motiuRebuig;
    }

    public void setMotiuRebuig(String motiuRebuig) {
        this.motiuRebuig = motiuRebuig;
    }
}

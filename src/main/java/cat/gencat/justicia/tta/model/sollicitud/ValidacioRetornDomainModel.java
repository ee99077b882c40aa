/*
 * Holds the outcome of a validation: a numeric return code, a description, a message and a list of
 * error texts. The other response types embed it as their validation result.
 */
package cat.gencat.justicia.tta.model.sollicitud;

import java.util.List;

/**
 * Codi i textos de retorn d'una validació, amb la llista d'errors.
 */
public class ValidacioRetornDomainModel {

    /**
     * An int, so it reads 0 until set, and a caller cannot tell an unset code from a set 0.
     */
    private int codiRetorn;
    private String descRetorn;
    private String msgRetorn;
    private List<String> llistatErrorsValidacio;

    public int getCodiRetorn() {
        return codiRetorn;
    }

    public void setCodiRetorn(int codiRetorn) {
        this.codiRetorn = codiRetorn;
    }

    public String getDescRetorn() {
        return descRetorn;
    }

    public void setDescRetorn(String descRetorn) {
        this.descRetorn = descRetorn;
    }

    public String getMsgRetorn() {
        return msgRetorn;
    }

    public void setMsgRetorn(String msgRetorn) {
        this.msgRetorn = msgRetorn;
    }

    public List<String> getLlistatErrorsValidacio() {
        return llistatErrorsValidacio;
    }

    public void setLlistatErrorsValidacio(List<String> llistatErrorsValidacio) {
        this.llistatErrorsValidacio = llistatErrorsValidacio;
    }
}

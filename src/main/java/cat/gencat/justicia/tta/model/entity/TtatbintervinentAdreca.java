/*
 * Wraps one Ttatbadreca so a participant's address set can hold addresses, the same shape
 * TtatbcollaboradorAdreca uses.
 */
package cat.gencat.justicia.tta.model.entity;

/**
 * Adreça d'un intervinent desat.
 */
public class TtatbintervinentAdreca {

    private Ttatbadreca ttatbadreca;

    public Ttatbadreca getTtatbadreca() {
        return ttatbadreca;
    }

    public void setTtatbadreca(Ttatbadreca ttatbadreca) {
        this.ttatbadreca = ttatbadreca;
    }
}

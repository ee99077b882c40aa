/*
 * Wraps a single Ttatbadreca so a collaborator's address set can hold addresses; the field is null
 * until set.
 */
package cat.gencat.justicia.tta.model.entity;

/**
 * Adreça d'un col·laborador desat.
 */
public class TtatbcollaboradorAdreca {

    private Ttatbadreca ttatbadreca;

    public Ttatbadreca getTtatbadreca() {
        return ttatbadreca;
    }

    public void setTtatbadreca(Ttatbadreca ttatbadreca) {
        this.ttatbadreca = ttatbadreca;
    }
}

/*
 * Mutable holder of nineteen string fields for an address of a participant or collaborator. It
 * carries the same fourteen fields, with the same names, as Ttatbadreca, plus five descriptions
 * set next to the street type, country, province, municipality and town codes. Every field starts
 * as null and keeps whatever was last set; nothing checks a code against its description or
 * derives one from the other.
 */
package cat.gencat.justicia.tta.model.intervinents;

/**
 * Adreça d'un intervinent o d'un col·laborador.
 */
public class ServeiAdrecaDomainModel {

    private String codiTipusVia;
    /**
     * Holds text set alongside codiTipusVia; changing the code does not update it, so callers must
     * set both together.
     */
    private String descTipusVia;
    private String nomVia;
    private String numVia;
    private String pis;
    /**
     * Country, province, municipality and town each come as a code and description pair, and the
     * pairs are independent of one another with no hierarchy check.
     */
    private String codiPais;
    private String descPais;
    private String codiProvincia;
    private String descProvincia;
    private String codiMunicipi;
    private String descMunicipi;
    private String codiPoblacio;
    private String descPoblacio;
    /**
     * Stored, not computed from the place codes or descriptions above, so it may not match them.
     */
    private String provMunPob;
    /**
     * A String, so leading zeros are kept and non-numeric text is not rejected.
     */
    private String codiPostal;
    private String telefon;
    private String telefonMobil;
    private String fax;
    /**
     * Free text; no format check is made.
     */
    private String adrecaElectronica;

    public String getCodiTipusVia() {
        return codiTipusVia;
    }

    public void setCodiTipusVia(String codiTipusVia) {
        this.codiTipusVia = codiTipusVia;
    }

    public void setDescTipusVia(String descTipusVia) {
        this.descTipusVia = descTipusVia;
    }

    public String getNomVia() {
        return nomVia;
    }

    public void setNomVia(String nomVia) {
        this.nomVia = nomVia;
    }

    public String getNumVia() {
        return numVia;
    }

    public void setNumVia(String numVia) {
        this.numVia = numVia;
    }

    public String getPis() {
        return pis;
    }

    public void setPis(String pis) {
        this.pis = pis;
    }

    public String getCodiPais() {
        return codiPais;
    }

    public void setCodiPais(String codiPais) {
        this.codiPais = codiPais;
    }

    public void setDescPais(String descPais) {
        this.descPais = descPais;
    }

    public String getCodiProvincia() {
        return codiProvincia;
    }

    public void setCodiProvincia(String codiProvincia) {
        this.codiProvincia = codiProvincia;
    }

    public void setDescProvincia(String descProvincia) {
        this.descProvincia = descProvincia;
    }

    public String getCodiMunicipi() {
        return codiMunicipi;
    }

    public void setCodiMunicipi(String codiMunicipi) {
        this.codiMunicipi = codiMunicipi;
    }

    public void setDescMunicipi(String descMunicipi) {
        this.descMunicipi = descMunicipi;
    }

    public String getCodiPoblacio() {
        return codiPoblacio;
    }

    public void setCodiPoblacio(String codiPoblacio) {
        this.codiPoblacio = codiPoblacio;
    }

    public void setDescPoblacio(String descPoblacio) {
        this.descPoblacio = descPoblacio;
    }

    public String getProvMunPob() {
        return provMunPob;
    }

    public void setProvMunPob(String provMunPob) {
        this.provMunPob = provMunPob;
    }

    public String getCodiPostal() {
        return codiPostal;
    }

    public void setCodiPostal(String codiPostal) {
        this.codiPostal = codiPostal;
    }

    public String getTelefon() {
        return telefon;
    }

    public void setTelefon(String telefon) {
        this.telefon = telefon;
    }

    public String getTelefonMobil() {
        return telefonMobil;
    }

    public void setTelefonMobil(String telefonMobil) {
        this.telefonMobil = telefonMobil;
    }

    public String getFax() {
        return fax;
    }

    public void setFax(String fax) {
        this.fax = fax;
    }

    public String getAdrecaElectronica() {
        return adrecaElectronica;
    }

    public void setAdrecaElectronica(String adrecaElectronica) {
        this.adrecaElectronica = adrecaElectronica;
    }
}

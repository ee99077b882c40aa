/*
 * Holds who submits a request as a mutable bean with no validation: the identifier type and
 * number, the col·legi and col·legiat number, and the channel code with the email and mobile
 * contact details.
 */
package cat.gencat.justicia.tta.model.sollicitant;

/**
 * Sol·licitant: identificació, col·legiat i comunicacions.
 */
public class SollicitantDomainModel {

    private String codiTipusIdent;
    private String descTipusIdent;
    private String numeroIdentificatiu;
    /**
     * A primitive int, so an unset col·legi id reads as 0 and cannot be told apart from an
     * explicit 0; the description beside it is stored separately and never derived from the id.
     */
    private int idCollegi;
    private String descCollegi;
    private String numCollegiat;
    /**
     * The channel code and the email and mobile fields are independent; nothing here checks that
     * the contact matching the chosen channel is filled in.
     */
    private String codiCanal;
    private String adrecaElectronica;
    private String telefonMobil;

    public String getCodiTipusIdent() {
        return codiTipusIdent;
    }

    public void setCodiTipusIdent(String codiTipusIdent) {
        this.codiTipusIdent = codiTipusIdent;
    }

    public void setDescTipusIdent(String descTipusIdent) {
        this.descTipusIdent = descTipusIdent;
    }

    public String getNumeroIdentificatiu() {
        return numeroIdentificatiu;
    }

    public void setNumeroIdentificatiu(String numeroIdentificatiu) {
        this.numeroIdentificatiu = numeroIdentificatiu;
    }

    public int getIdCollegi() {
        return idCollegi;
    }

    public void setIdCollegi(int idCollegi) {
        this.idCollegi = idCollegi;
    }

    public void setDescCollegi(String descCollegi) {
        this.descCollegi = descCollegi;
    }

    public String getNumCollegiat() {
        return numCollegiat;
    }

    public void setNumCollegiat(String numCollegiat) {
        this.numCollegiat = numCollegiat;
    }

    public String getCodiCanal() {
        return codiCanal;
    }

    public void setCodiCanal(String codiCanal) {
        this.codiCanal = codiCanal;
    }

    public String getAdrecaElectronica() {
        return adrecaElectronica;
    }

    public void setAdrecaElectronica(String adrecaElectronica) {
        this.adrecaElectronica = adrecaElectronica;
    }

    public String getTelefonMobil() {
        return telefonMobil;
    }

    public void setTelefonMobil(String telefonMobil) {
        this.telefonMobil = telefonMobil;
    }
}

/*
 * Mutable holder for a participant in a request: an implication type and a notification language,
 * each as a code with a description, a physical-person part, a legal-person part and a list of
 * addresses. Nothing here requires exactly one person part to be set. Unlike Ttatbintervinent, it
 * holds single person objects and a List of addresses instead of Sets, and it has no id.
 */
package cat.gencat.justicia.tta.model.intervinents;

import java.util.List;

/**
 * Intervinent d'una sol·licitud, físic o jurídic, amb la seva implicació i adreces.
 */
public class ServeiDadesIntervinentDomainModel {

    private String codiTipusImplicacio;
    private String descTipusImplicacio;
    private String codiIdiomaNotificacio;
    private String descIdiomaNotificacio;
    /**
     * Both person parts are null until set; a caller reading one must check it, since either or
     * both may be missing.
     */
    private ServeiIntervinentFisicDomainModel intervFisic;
    private ServeiIntervinentJuridicDomainModel intervJuridic;
    /**
     * The getter returns the same List that was set, so changes through it alter this participant;
     * it is null until set, not an empty list.
     */
    private List<ServeiAdrecaDomainModel> llistaIntervinentsAdreces;

    public String getCodiTipusImplicacio() {
        return codiTipusImplicacio;
    }

    public void setCodiTipusImplicacio(String codiTipusImplicacio) {
        this.codiTipusImplicacio = codiTipusImplicacio;
    }

    public String getDescTipusImplicacio() {
        return descTipusImplicacio;
    }

    public void setDescTipusImplicacio(String descTipusImplicacio) {
        this.descTipusImplicacio = descTipusImplicacio;
    }

    public String getCodiIdiomaNotificacio() {
        return codiIdiomaNotificacio;
    }

    public void setCodiIdiomaNotificacio(String codiIdiomaNotificacio) {
        this.codiIdiomaNotificacio = codiIdiomaNotificacio;
    }

    public void setDescIdiomaNotificacio(String descIdiomaNotificacio) {
        this.descIdiomaNotificacio = descIdiomaNotificacio;
    }

    public ServeiIntervinentFisicDomainModel getIntervFisic() {
        return intervFisic;
    }

    public void setIntervFisic(ServeiIntervinentFisicDomainModel intervFisic) {
        this.intervFisic = intervFisic;
    }

    public ServeiIntervinentJuridicDomainModel getIntervJuridic() {
        return intervJuridic;
    }

    public void setIntervJuridic(ServeiIntervinentJuridicDomainModel intervJuridic) {
        this.intervJuridic = intervJuridic;
    }

    public List<ServeiAdrecaDomainModel> getLlistaIntervinentsAdreces() {
        return llistaIntervinentsAdreces;
    }

    public void setLlistaIntervinentsAdreces(List<ServeiAdrecaDomainModel> llistaIntervinentsAdreces) {
        this.llistaIntervinentsAdreces = llistaIntervinentsAdreces;
    }
}

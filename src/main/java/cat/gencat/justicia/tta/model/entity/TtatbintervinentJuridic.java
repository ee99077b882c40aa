/*
 * Mutable holder of ten string fields for a legal person linked to a stored participant: its
 * identification type, a country code, a nif, the entity name with an extension, and the
 * identification and name of a representative. All fields are plain accessor pairs, null until set
 * and never validated. The representant-prefixed fields describe a separate person but sit flat in
 * this object, so clearing the representative means clearing each of those five fields.
 */
package cat.gencat.justicia.tta.model.entity;

/**
 * Dades de persona jurídica d'un intervinent desat.
 */
public class TtatbintervinentJuridic {

    private String codiTipusIdent;
    /**
     * Stored apart from nif; nothing here links the two or checks the country code.
     */
    private String codiPaisCifEstr;
    private String nif;
    private String nomEntitat;
    /**
     * An extra part of the entity name kept separate from nomEntitat; no method joins them.
     */
    private String ampliacioNomEntitat;
    /**
     * Parallels codiTipusIdent and the number below for the representative, with the same lack of
     * checks.
     */
    private String representantCodiTipusIdent;
    private String representantNumeroIdent;
    private String representantNom;
    private String representantPrimerCognom;
    private String representantSegonCognom;

    public String getCodiTipusIdent() {
        return codiTipusIdent;
    }

    public void setCodiTipusIdent(String codiTipusIdent) {
        this.codiTipusIdent = codiTipusIdent;
    }

    public String getCodiPaisCifEstr() {
        return codiPaisCifEstr;
    }

    public void setCodiPaisCifEstr(String codiPaisCifEstr) {
        this.codiPaisCifEstr = codiPaisCifEstr;
    }

    public String getNif() {
        return nif;
    }

    public void setNif(String nif) {
        this.nif = nif;
    }

    public String getNomEntitat() {
        return nomEntitat;
    }

    public void setNomEntitat(String nomEntitat) {
        this.nomEntitat = nomEntitat;
    }

    public String getAmpliacioNomEntitat() {
        return ampliacioNomEntitat;
    }

    public void setAmpliacioNomEntitat(String ampliacioNomEntitat) {
        this.ampliacioNomEntitat = ampliacioNomEntitat;
    }

    public String getRepresentantCodiTipusIdent() {
        return representantCodiTipusIdent;
    }

    public void setRepresentantCodiTipusIdent(String representantCodiTipusIdent) {
        this.representantCodiTipusIdent = representantCodiTipusIdent;
    }

    public String getRepresentantNumeroIdent() {
        return representantNumeroIdent;
    }

    public void setRepresentantNumeroIdent(String representantNumeroIdent) {
        this.representantNumeroIdent = representantNumeroIdent;
    }

    public String getRepresentantNom() {
        return representantNom;
    }

    public void setRepresentantNom(String representantNom) {
        this.representantNom = representantNom;
    }

    public String getRepresentantPrimerCognom() {
        return representantPrimerCognom;
    }

    public void setRepresentantPrimerCognom(String representantPrimerCognom) {
        this.representantPrimerCognom = representantPrimerCognom;
    }

    public String getRepresentantSegonCognom() {
        return representantSegonCognom;
    }

    public void setRepresentantSegonCognom(String representantSegonCognom) {
        this.representantSegonCognom = representantSegonCognom;
    }
}

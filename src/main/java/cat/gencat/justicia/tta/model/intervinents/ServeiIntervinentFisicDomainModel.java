/*
 * Mutable holder of twenty-four fields for a physical person: twenty-three strings and one
 * java.util.Date birth date. Each code comes with a description: nationality, identification type,
 * sex and the four birthplace levels. Every field starts as null and is stored as given, with no
 * validation, and nothing derives one field from another. Compared with TtatbintervinentFisic it
 * adds the descriptions, ampliacioNom and dataNaixement.
 */
package cat.gencat.justicia.tta.model.intervinents;

import java.util.Date;

/**
 * Dades d'una persona física.
 */
public class ServeiIntervinentFisicDomainModel {

    private String codiNacionalitat;
    /**
     * Each desc field is set separately from its code; changing a code leaves its description as
     * it was, so callers update both together.
     */
    private String descNacionalitat;
    private String codiTipusIdentificacio;
    private String descTipusIdentificacio;
    /**
     * Kept as a String and not validated against codiTipusIdentificacio.
     */
    private String numIdentificacio;
    /**
     * A String code, not an enum, so any text is accepted and the matching description is not
     * looked up here.
     */
    private String codiSexePersona;
    private String descSexePersona;
    private String nom;
    private String primerCognom;
    private String segonCognom;
    /**
     * An extra part of the name held apart from nom and the surnames; nothing combines them.
     */
    private String ampliacioNom;
    private String nomPare;
    private String nomMare;
    /**
     * Not computed from nom, the surnames or ampliacioNom; it holds only what the caller last set,
     * so it can differ from those parts.
     */
    private String nomComplert;
    /**
     * A java.util.Date, which is mutable: the getter returns and the setter keeps the same object,
     * so a caller changing it later changes this person's birth date too. It is null until set.
     */
    private Date dataNaixement;
    /**
     * The four birthplace codes, each with its description, are independent; nothing checks that a
     * province lies in the country or a town in the municipality.
     */
    private String codiNaixementPais;
    private String descNaixementPais;
    private String codiNaixementProvincia;
    private String descNaixementProvincia;
    private String codiNaixementMunicipi;
    private String descNaixementMunicipi;
    private String codiNaixementPoblacio;
    private String descNaixementPoblacio;
    /**
     * Stored as given, not built from the birthplace codes or descriptions above.
     */
    private String provMunPobNaixement;

    public String getCodiNacionalitat() {
        return codiNacionalitat;
    }

    public void setCodiNacionalitat(String codiNacionalitat) {
        this.codiNacionalitat = codiNacionalitat;
    }

    public void setDescNacionalitat(String descNacionalitat) {
        this.descNacionalitat = descNacionalitat;
    }

    public String getCodiTipusIdentificacio() {
        return codiTipusIdentificacio;
    }

    public void setCodiTipusIdentificacio(String codiTipusIdentificacio) {
        this.codiTipusIdentificacio = codiTipusIdentificacio;
    }

    public void setDescTipusIdentificacio(String descTipusIdentificacio) {
        this.descTipusIdentificacio = descTipusIdentificacio;
    }

    public String getNumIdentificacio() {
        return numIdentificacio;
    }

    public void setNumIdentificacio(String numIdentificacio) {
        this.numIdentificacio = numIdentificacio;
    }

    public String getCodiSexePersona() {
        return codiSexePersona;
    }

    public void setCodiSexePersona(String codiSexePersona) {
        this.codiSexePersona = codiSexePersona;
    }

    public void setDescSexePersona(String descSexePersona) {
        this.descSexePersona = descSexePersona;
    }

    public String getNom() {
        return nom;
    }

    public void setNom(String nom) {
        this.nom = nom;
    }

    public String getPrimerCognom() {
        return primerCognom;
    }

    public void setPrimerCognom(String primerCognom) {
        this.primerCognom = primerCognom;
    }

    public String getSegonCognom() {
        return segonCognom;
    }

    public void setSegonCognom(String segonCognom) {
        this.segonCognom = segonCognom;
    }

    public void setAmpliacioNom(String ampliacioNom) {
        this.ampliacioNom = ampliacioNom;
    }

    public String getNomPare() {
        return nomPare;
    }

    public void setNomPare(String nomPare) {
        this.nomPare = nomPare;
    }

    public String getNomMare() {
        return nomMare;
    }

    public void setNomMare(String nomMare) {
        this.nomMare = nomMare;
    }

    public String getNomComplert() {
        return nomComplert;
    }

    public void setNomComplert(String nomComplert) {
        this.nomComplert = nomComplert;
    }

    public Date getDataNaixement() {
        return dataNaixement;
    }

    public void setDataNaixement(Date dataNaixement) {
        this.dataNaixement = dataNaixement;
    }

    public String getCodiNaixementPais() {
        return codiNaixementPais;
    }

    public void setCodiNaixementPais(String codiNaixementPais) {
        this.codiNaixementPais = codiNaixementPais;
    }

    public void setDescNaixementPais(String descNaixementPais) {
        this.descNaixementPais = descNaixementPais;
    }

    public String getCodiNaixementProvincia() {
        return codiNaixementProvincia;
    }

    public void setCodiNaixementProvincia(String codiNaixementProvincia) {
        this.codiNaixementProvincia = codiNaixementProvincia;
    }

    public void setDescNaixementProvincia(String descNaixementProvincia) {
        this.descNaixementProvincia = descNaixementProvincia;
    }

    public String getCodiNaixementMunicipi() {
        return codiNaixementMunicipi;
    }

    public void setCodiNaixementMunicipi(String codiNaixementMunicipi) {
        this.codiNaixementMunicipi = codiNaixementMunicipi;
    }

    public void setDescNaixementMunicipi(String descNaixementMunicipi) {
        this.descNaixementMunicipi = descNaixementMunicipi;
    }

    public String getCodiNaixementPoblacio() {
        return codiNaixementPoblacio;
    }

    public void setCodiNaixementPoblacio(String codiNaixementPoblacio) {
        this.codiNaixementPoblacio = codiNaixementPoblacio;
    }

    public void setDescNaixementPoblacio(String descNaixementPoblacio) {
        this.descNaixementPoblacio = descNaixementPoblacio;
    }

    public String getProvMunPobNaixement() {
        return provMunPobNaixement;
    }

    public void setProvMunPobNaixement(String provMunPobNaixement) {
        this.provMunPobNaixement = provMunPobNaixement;
    }
}

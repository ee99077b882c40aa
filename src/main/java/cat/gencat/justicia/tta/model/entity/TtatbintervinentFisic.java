/*
 * Mutable holder of fifteen string fields for a physical person linked to a stored participant:
 * nationality, identification type and number, name parts, a sex code, parents' names and
 * birthplace codes. Every field has a plain getter and setter, starts as null and is stored as
 * given, with no validation. Compared with ServeiIntervinentFisicDomainModel, it keeps codes
 * without their descriptions and has no birth date or ampliacioNom field.
 */
package cat.gencat.justicia.tta.model.entity;

/**
 * Dades de persona física d'un intervinent desat.
 */
public class TtatbintervinentFisic {

    private String nacionalitat;
    private String codiTipusIdent;
    /**
     * Held as a String and not checked against codiTipusIdent, so the number's format is whatever
     * the caller supplied.
     */
    private String numeroIdentificatiu;
    private String nom;
    private String primerCognom;
    private String segonCognom;
    /**
     * A separate field, not built from nom and the two surnames; setting those leaves nomComplert
     * unchanged, so the two can disagree unless callers set both.
     */
    private String nomComplert;
    /**
     * A String code, not an enum, so any value is accepted.
     */
    private String codiSexe;
    private String nomPare;
    private String nomMare;
    /**
     * The four birthplace codes are independent, and naixementProvMunPob is stored apart from them
     * rather than derived, so nothing keeps them consistent.
     */
    private String naixementCodiPais;
    private String naixementCodiProvincia;
    private String naixementCodiMunicipi;
    private String naixementCodiPoblacio;
    private String naixementProvMunPob;

    public String getNacionalitat() {
        return nacionalitat;
    }

    public void setNacionalitat(String nacionalitat) {
        this.nacionalitat = nacionalitat;
    }

    public String getCodiTipusIdent() {
        return codiTipusIdent;
    }

    public void setCodiTipusIdent(String codiTipusIdent) {
        this.codiTipusIdent = codiTipusIdent;
    }

    public String getNumeroIdentificatiu() {
        return numeroIdentificatiu;
    }

    public void setNumeroIdentificatiu(String numeroIdentificatiu) {
        this.numeroIdentificatiu = numeroIdentificatiu;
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

    public String getNomComplert() {
        return nomComplert;
    }

    public void setNomComplert(String nomComplert) {
        this.nomComplert = nomComplert;
    }

    public String getCodiSexe() {
        return codiSexe;
    }

    public void setCodiSexe(String codiSexe) {
        this.codiSexe = codiSexe;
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

    public String getNaixementCodiPais() {
        return naixementCodiPais;
    }

    public void setNaixementCodiPais(String naixementCodiPais) {
        this.naixementCodiPais = naixementCodiPais;
    }

    public String getNaixementCodiProvincia() {
        return naixementCodiProvincia;
    }

    public void setNaixementCodiProvincia(String naixementCodiProvincia) {
        this.naixementCodiProvincia = naixementCodiProvincia;
    }

    public String getNaixementCodiMunicipi() {
        return naixementCodiMunicipi;
    }

    public void setNaixementCodiMunicipi(String naixementCodiMunicipi) {
        this.naixementCodiMunicipi = naixementCodiMunicipi;
    }

    public String getNaixementCodiPoblacio() {
        return naixementCodiPoblacio;
    }

    public void setNaixementCodiPoblacio(String naixementCodiPoblacio) {
        this.naixementCodiPoblacio = naixementCodiPoblacio;
    }

    public String getNaixementProvMunPob() {
        return naixementProvMunPob;
    }

    public void setNaixementProvMunPob(String naixementProvMunPob) {
        this.naixementProvMunPob = naixementProvMunPob;
    }
}

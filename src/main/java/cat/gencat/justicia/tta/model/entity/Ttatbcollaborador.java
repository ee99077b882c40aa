/*
 * Mutable holder for a stored collaborator: a Long id, identification and membership fields, a
 * name split into a given name and two surnames, an actuaOfici string and a set of address links.
 * All values pass through plain accessors with no validation. Addresses are reached through the
 * set, where each TtatbcollaboradorAdreca wraps one Ttatbadreca.
 */
package cat.gencat.justicia.tta.model.entity;

import java.util.Set;

/**
 * Col·laborador desat d'una sol·licitud.
 */
public class Ttatbcollaborador {

    /**
     * A boxed Long, so it is null until assigned, which is distinct from 0.
     */
    private Long id;
    private String codiTipusCol;
    private String numIdentif;
    private String tipusIdentif;
    /**
     * Boxed Long, so an absent value is null; numeroCollegiat is a separate String, and no code
     * here ties it to idCollegi.
     */
    private Long idCollegi;
    private String numeroCollegiat;
    private String nom;
    private String primerCognom;
    private String segonCognom;
    /**
     * Kept as a String, not a boolean, so any text value is accepted.
     */
    private String actuaOfici;
    /**
     * The getter returns this same Set, so adding or removing through it changes the collaborator;
     * it is null until set, not empty.
     */
    private Set<TtatbcollaboradorAdreca> ttatbcollaboradorAdrecas;

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getCodiTipusCol() {
        return codiTipusCol;
    }

    public void setCodiTipusCol(String codiTipusCol) {
        this.codiTipusCol = codiTipusCol;
    }

    public String getNumIdentif() {
        return numIdentif;
    }

    public void setNumIdentif(String numIdentif) {
        this.numIdentif = numIdentif;
    }

    public String getTipusIdentif() {
        return tipusIdentif;
    }

    public void setTipusIdentif(String tipusIdentif) {
        this.tipusIdentif = tipusIdentif;
    }

    public Long getIdCollegi() {
        return idCollegi;
    }

    public void setIdCollegi(Long idCollegi) {
        this.idCollegi = idCollegi;
    }

    public String getNumeroCollegiat() {
        return numeroCollegiat;
    }

    public void setNumeroCollegiat(String numeroCollegiat) {
        this.numeroCollegiat = numeroCollegiat;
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

    public String getActuaOfici() {
        return actuaOfici;
    }

    public void setActuaOfici(String actuaOfici) {
        this.actuaOfici = actuaOfici;
    }

    public Set<TtatbcollaboradorAdreca> getTtatbcollaboradorAdrecas() {
        return ttatbcollaboradorAdrecas;
    }

    public void setTtatbcollaboradorAdrecas(Set<TtatbcollaboradorAdreca> ttatbcollaboradorAdrecas) {
        this.ttatbcollaboradorAdrecas = ttatbcollaboradorAdrecas;
    }
}

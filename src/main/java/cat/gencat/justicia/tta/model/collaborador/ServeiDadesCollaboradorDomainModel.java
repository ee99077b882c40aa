/*
 * Holds one collaborator's data as a mutable bean (identity, association membership, name and
 * addresses), read and written through plain accessors that check nothing, so every field keeps
 * exactly what was last set, null included.
 */
package cat.gencat.justicia.tta.model.collaborador;

import cat.gencat.justicia.tta.model.intervinents.ServeiAdrecaDomainModel;
import java.util.List;

/**
 * Col·laborador d'una sol·licitud (advocat, procurador...).
 */
public class ServeiDadesCollaboradorDomainModel {

    /**
     * The type code and its description are set independently; nothing here keeps them consistent
     * with each other.
     */
    private String codiTipusCollaborador;
    private String descTipusCollaborador;
    private String numIdentificador;
    private String tipusIdentificador;
    /**
     * Being an int, the association code is 0 until set, so an unset value cannot be told apart
     * from a real code 0.
     */
    private int codiCollegi;
    /**
     * Like the type description, this text is only stored and is not derived from the code above.
     */
    private String descCollegi;
    private String numeroCollegiat;
    private String nom;
    private String primerCognom;
    private String segonCognom;
    /**
     * Kept as free text; the class imposes no fixed set of values.
     */
    private String actuaOfici;
    /**
     * Starts null rather than empty; the setter stores the caller's list reference and the getter
     * returns that same list, so changes made through either side show in both.
     */
    private List<ServeiAdrecaDomainModel> llistaCollaboradorsAdreces;

    public String getCodiTipusCollaborador() {
        return codiTipusCollaborador;
    }

    public void setCodiTipusCollaborador(String codiTipusCollaborador) {
        this.codiTipusCollaborador = codiTipusCollaborador;
    }

    public void setDescTipusCollaborador(String descTipusCollaborador) {
        this.descTipusCollaborador = descTipusCollaborador;
    }

    public String getNumIdentificador() {
        return numIdentificador;
    }

    public void setNumIdentificador(String numIdentificador) {
        this.numIdentificador = numIdentificador;
    }

    public String getTipusIdentificador() {
        return tipusIdentificador;
    }

    public void setTipusIdentificador(String tipusIdentificador) {
        this.tipusIdentificador = tipusIdentificador;
    }

    public int getCodiCollegi() {
        return codiCollegi;
    }

    public void setCodiCollegi(int codiCollegi) {
        this.codiCollegi = codiCollegi;
    }

    public void setDescCollegi(String descCollegi) {
        this.descCollegi = descCollegi;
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

    public List<ServeiAdrecaDomainModel> getLlistaCollaboradorsAdreces() {
        return llistaCollaboradorsAdreces;
    }

    public void setLlistaCollaboradorsAdreces(List<ServeiAdrecaDomainModel> llistaCollaboradorsAdreces) {
        this.llistaCollaboradorsAdreces = llistaCollaboradorsAdreces;
    }
}

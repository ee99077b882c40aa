/*
 * Carries the identification of a legal entity and of the natural person acting for it, as a
 * mutable bean whose fields are all Strings that start as null. Values are stored exactly as
 * given, with no checks, trimming or derived values. The entity half and the representative half
 * are independent, so setting one never touches the other, and the code requires no particular
 * order of calls.
 */
package cat.gencat.justicia.tta.model.intervinents;

/**
 * Dades d'una persona jurídica i del seu representant.
 */
public class ServeiIntervinentJuridicDomainModel {

    /**
     * Code and description of the entity's identifier type are stored separately; setting one
     * never updates the other, so the caller keeps the pair consistent.
     */
    private String codiTipusIdentificador;
    private String descTipusIdentificador;
    /**
     * The foreign-CIF country is stored apart from nif and is neither required by it nor checked
     * against it.
     */
    private String paisCIFEstranger;
    private String nif;
    private String nomEntitat;
    private String ampliacioNomEntitat;
    /**
     * The representative's identifier fields mirror the entity's code and description pair but are
     * stored independently of it.
     */
    private String codiTipusIdentificadorRepresentant;
    private String descTipusIdentificadorRepresentant;
    private String numeroIdentificatiuRepresentant;
    /**
     * Name and two surnames are held as separate fields and never joined here; a missing second
     * surname simply stays null.
     */
    private String nomRepresentant;
    private String primerCognomRepresentant;
    private String segonCognomRepresentant;

    public String getCodiTipusIdentificador() {
        return codiTipusIdentificador;
    }

    public void setCodiTipusIdentificador(String codiTipusIdentificador) {
        this.codiTipusIdentificador = codiTipusIdentificador;
    }

    public void setDescTipusIdentificador(String descTipusIdentificador) {
        this.descTipusIdentificador = descTipusIdentificador;
    }

    public String getPaisCIFEstranger() {
        return paisCIFEstranger;
    }

    public void setPaisCIFEstranger(String paisCIFEstranger) {
        this.paisCIFEstranger = paisCIFEstranger;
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

    public String getCodiTipusIdentificadorRepresentant() {
        return codiTipusIdentificadorRepresentant;
    }

    public void setCodiTipusIdentificadorRepresentant(String codiTipusIdentificadorRepresentant) {
        this.codiTipusIdentificadorRepresentant = codiTipusIdentificadorRepresentant;
    }

    public void setDescTipusIdentificadorRepresentant(String descTipusIdentificadorRepresentant) {
        this.descTipusIdentificadorRepresentant = descTipusIdentificadorRepresentant;
    }

    public String getNumeroIdentificatiuRepresentant() {
        return numeroIdentificatiuRepresentant;
    }

    public void setNumeroIdentificatiuRepresentant(String numeroIdentificatiuRepresentant) {
        this.numeroIdentificatiuRepresentant = numeroIdentificatiuRepresentant;
    }

    public String getNomRepresentant() {
        return nomRepresentant;
    }

    public void setNomRepresentant(String nomRepresentant) {
        this.nomRepresentant = nomRepresentant;
    }

    public String getPrimerCognomRepresentant() {
        return primerCognomRepresentant;
    }

    public void setPrimerCognomRepresentant(String primerCognomRepresentant) {
        this.primerCognomRepresentant = primerCognomRepresentant;
    }

    public String getSegonCognomRepresentant() {
        return segonCognomRepresentant;
    }

    public void setSegonCognomRepresentant(String segonCognomRepresentant) {
        this.segonCognomRepresentant = segonCognomRepresentant;
    }
}

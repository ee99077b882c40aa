/*
 * Mutable holder for an attached file stored with a request: a TtatbgrupJurisdicDocument reference
 * plus four strings for the type description, file identifier, file name and numDoc.
 */
package cat.gencat.justicia.tta.model.entity;

/**
 * Fitxer annex desat d'una sol·licitud.
 */
public class TtatbsollicitudFitxerAnnex {

    /**
     * The numeric document type is reached through this object's id, a TtatbgrupJurisdicDocumentId
     * holding a Long, so reading it passes through two references that can each be null, and the
     * Long itself can be null.
     */
    private TtatbgrupJurisdicDocument ttatbgrupJurisdicDocument;
    private String descTipusDocument;
    private String idFitxerBolcat;
    private String nomFitxer;
    private String numDoc;

    public TtatbgrupJurisdicDocument getTtatbgrupJurisdicDocument() {
        return ttatbgrupJurisdicDocument;
    }

    public void setTtatbgrupJurisdicDocument(TtatbgrupJurisdicDocument ttatbgrupJurisdicDocument) {
        this.ttatbgrupJurisdicDocument = ttatbgrupJurisdicDocument;
    }

    public String getDescTipusDocument() {
        return descTipusDocument;
    }

    public void setDescTipusDocument(String descTipusDocument) {
        this.descTipusDocument = descTipusDocument;
    }

    public String getIdFitxerBolcat() {
        return idFitxerBolcat;
    }

    public void setIdFitxerBolcat(String idFitxerBolcat) {
        this.idFitxerBolcat = idFitxerBolcat;
    }

    public String getNomFitxer() {
        return nomFitxer;
    }

    public void setNomFitxer(String nomFitxer) {
        this.nomFitxer = nomFitxer;
    }

    public String getNumDoc() {
        return numDoc;
    }

    public void setNumDoc(String numDoc) {
        this.numDoc = numDoc;
    }
}

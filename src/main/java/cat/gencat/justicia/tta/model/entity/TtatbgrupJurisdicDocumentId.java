package cat.gencat.justicia.tta.model.entity;

/**
 * Clau del tipus de document per grup de jurisdiccions.
 */
public class TtatbgrupJurisdicDocumentId {

    private Long idTipusDocument;

    public Long getIdTipusDocument() {
        return idTipusDocument;
    }

    public void setIdTipusDocument(Long idTipusDocument) {
        this.idTipusDocument = idTipusDocument;
    }
}

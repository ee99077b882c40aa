package cat.gencat.justicia.tta.model.entity;

/**
 * Tipus de document admès per un grup de jurisdiccions.
 */
public class TtatbgrupJurisdicDocument {

    private TtatbgrupJurisdicDocumentId id;

    public TtatbgrupJurisdicDocumentId getId() {
        return id;
    }

    public void setId(TtatbgrupJurisdicDocumentId id) {
        this.id = id;
    }
}

/*
 * Mutable holder for an attached file declared in a request, carrying a numeric document type code
 * and six strings, among them a hash, a path and a uuid. Every value is stored exactly as set,
 * with no validation or derivation.
 */
package cat.gencat.justicia.tta.model.documents;

/**
 * Fitxer annex declarat en una sol·licitud.
 */
public class ServeiFitxersAnnexosDomainModel {

    /**
     * Primitive int, so it reads as 0 until set and can never be null.
     */
    private int codiTipusDocument;
    private String idFitxer;
    private String nomFitxer;
    private String numDoc;
    private String hash;
    private String pathFitxer;
    /**
     * Under JavaBeans naming, the accessors getUUID and setUUID give the property name UUID, not
     * uuid.
     */
    private String uuid;

    public int getCodiTipusDocument() {
        return codiTipusDocument;
    }

    public void setCodiTipusDocument(int codiTipusDocument) {
        this.codiTipusDocument = codiTipusDocument;
    }

    public String getIdFitxer() {
        return idFitxer;
    }

    public void setIdFitxer(String idFitxer) {
        this.idFitxer = idFitxer;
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

    public String getHash() {
        return hash;
    }

    public void setHash(String hash) {
        this.hash = hash;
    }

    public String getPathFitxer() {
        return pathFitxer;
    }

    public void setPathFitxer(String pathFitxer) {
        this.pathFitxer = pathFitxer;
    }

    public String getUUID() {
        return uuid;
    }

    public void setUUID(String uuid) {
        this.uuid = uuid;
    }
}

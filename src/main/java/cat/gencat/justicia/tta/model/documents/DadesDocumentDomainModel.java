/*
 * Mutable holder of five string values describing a stored document, each read and written through
 * a plain getter and setter pair. Nothing is validated or derived: every field starts as null and
 * keeps whatever reference was last set, including null or empty strings.
 */
package cat.gencat.justicia.tta.model.documents;

/**
 * Referència a un document desat (rebut o resum de la sol·licitud).
 */
public class DadesDocumentDomainModel {

    private String identificadorUsuari;
    /**
     * No method here joins pathFitxer, nomFitxer and extensio into one location; each is stored on
     * its own.
     */
    private String pathFitxer;
    private String nomFitxer;
    private String extensio;
    private String identificadorDoc;

    public String getIdentificadorUsuari() {
        return identificadorUsuari;
    }

    public void setIdentificadorUsuari(String identificadorUsuari) {
        this.identificadorUsuari = identificadorUsuari;
    }

    public String getPathFitxer() {
        return pathFitxer;
    }

    public void setPathFitxer(String pathFitxer) {
        this.pathFitxer = pathFitxer;
    }

    public String getNomFitxer() {
        return nomFitxer;
    }

    public void setNomFitxer(String nomFitxer) {
        this.nomFitxer = nomFitxer;
    }

    public String getExtensio() {
        return extensio;
    }

    public void setExtensio(String extensio) {
        this.extensio = extensio;
    }

    public String getIdentificadorDoc() {
        return identificadorDoc;
    }

    public void setIdentificadorDoc(String identificadorDoc) {
        this.identificadorDoc = identificadorDoc;
    }
}

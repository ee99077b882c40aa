/*
 * Groups the annex files sent for one submission with its identifier and a declared count of
 * documents.
 */
package cat.gencat.justicia.tta.model.sollicitud;

import cat.gencat.justicia.tta.model.documents.FitxersAnnexosDomainModel;
import java.util.List;

/**
 * Fitxers annexos enviats per a una sol·licitud.
 */
public class DadesSollicitudAnnexosDomainModel {

    private String idSollicitud;
    /**
     * The count is a separate int, not computed from llistatDocs, so it can differ from the list
     * size; an unset count reads as 0.
     */
    private int numDocsAnnex;
    private List<FitxersAnnexosDomainModel> llistatDocs;

    public String getIdSollicitud() {
        return idSollicitud;
    }

    public void setIdSollicitud(String idSollicitud) {
        this.idSollicitud = idSollicitud;
    }

    public int getNumDocsAnnex() {
        return numDocsAnnex;
    }

    public void setNumDocsAnnex(int numDocsAnnex) {
        this.numDocsAnnex = numDocsAnnex;
    }

    public List<FitxersAnnexosDomainModel> getLlistatDocs() {
        return llistatDocs;
    }

    public void setLlistatDocs(List<FitxersAnnexosDomainModel> llistatDocs) {
        this.llistatDocs = llistatDocs;
    }
}

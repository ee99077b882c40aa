/*
 * Answer to a delivery query: the validation outcome, the presented-submission data, and, for the
 * receipt and for the summary, both the raw bytes and a separate metadata object. Bytes and
 * metadata are independent fields, so a document can carry metadata without content or the
 * reverse, and nothing here checks that they match.
 */
package cat.gencat.justicia.tta.model.sollicitud;

import cat.gencat.justicia.tta.model.documents.DadesDocumentDomainModel;

/**
 * Retorn de la consulta de lliurament.
 */
public class ConsultaLliuramentSollicitudRetornDomainModel {

    private ValidacioRetornDomainModel validacioRetorn;
    private DadesSollicitudPresentadaDomainModel dadesSollicitudPresentada;
    /**
     * Arrays are held by reference; the getters return the very array stored, so writing into it
     * changes this object.
     */
    private byte[] rebutSollicitud;
    private byte[] resumSollicitud;
    private DadesDocumentDomainModel dadesRebut;
    private DadesDocumentDomainModel dadesResum;

    public ValidacioRetornDomainModel getValidacioRetorn() {
        return validacioRetorn;
    }

    public void setValidacioRetorn(ValidacioRetornDomainModel validacioRetorn) {
        this.validacioRetorn = validacioRetorn;
    }

    public DadesSollicitudPresentadaDomainModel getDadesSollicitudPresentada() {
        return dadesSollicitudPresentada;
    }

    public void setDadesSollicitudPresentada(DadesSollicitudPresentadaDomainModel dadesSollicitudPresentada) {
        this.dadesSollicitudPresentada = dadesSollicitudPresentada;
    }

    public byte[] getRebutSollicitud() {
        return rebutSollicitud;
    }

    public byte[] getResumSollicitud() {
        return resumSollicitud;
    }

    public DadesDocumentDomainModel getDadesRebut() {
        return dadesRebut;
    }

    public void setDadesRebut(DadesDocumentDomainModel dadesRebut) {
        this.dadesRebut = dadesRebut;
    }

    public DadesDocumentDomainModel getDadesResum() {
        return dadesResum;
    }

    public void setDadesResum(DadesDocumentDomainModel dadesResum) {
        this.dadesResum = dadesResum;
    }
}

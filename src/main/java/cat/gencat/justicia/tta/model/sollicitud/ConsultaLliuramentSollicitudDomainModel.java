/*
 * Request for the delivery data of a submission. It identifies the submission, names the query
 * language, the requesting user and the requester, and holds flags named for attaching the receipt
 * and the summary and for MTOM.
 */
package cat.gencat.justicia.tta.model.sollicitud;

import cat.gencat.justicia.tta.model.sollicitant.SollicitantDomainModel;

/**
 * Petició de consulta de les dades de lliurament d'una sol·licitud.
 */
public class ConsultaLliuramentSollicitudDomainModel {

    /**
     * Two submission numbers are held side by side; which one a consumer uses is not decided here.
     */
    private String numSollicitud;
    private String numSollicitudLliurada;
    private String idiomaConsulta;
    /**
     * Primitive booleans default to false, so an instance built without calling these setters asks
     * for neither attachment and leaves MTOM off.
     */
    private boolean adjuntaRebut;
    private boolean adjuntaResum;
    private SollicitantDomainModel dadesSollicitant;
    private boolean mtom;
    private String identificadorUsuari;

    public String getNumSollicitud() {
        return numSollicitud;
    }

    public void setNumSollicitud(String numSollicitud) {
        this.numSollicitud = numSollicitud;
    }

    public String getNumSollicitudLliurada() {
        return numSollicitudLliurada;
    }

    public void setNumSollicitudLliurada(String numSollicitudLliurada) {
        this.numSollicitudLliurada = numSollicitudLliurada;
    }

    public String getIdiomaConsulta() {
        return idiomaConsulta;
    }

    public void setIdiomaConsulta(String idiomaConsulta) {
        this.idiomaConsulta = idiomaConsulta;
    }

    public boolean isAdjuntaRebut() {
        return adjuntaRebut;
    }

    public void setAdjuntaRebut(boolean adjuntaRebut) {
        this.adjuntaRebut = adjuntaRebut;
    }

    public boolean isAdjuntaResum() {
        return adjuntaResum;
    }

    public void setAdjuntaResum(boolean adjuntaResum) {
        this.adjuntaResum = adjuntaResum;
    }

    public SollicitantDomainModel getDadesSollicitant() {
        return dadesSollicitant;
    }

    public void setDadesSollicitant(SollicitantDomainModel dadesSollicitant) {
        this.dadesSollicitant = dadesSollicitant;
    }

    /**
     * The accessors use the upper-case MTOM spelling while the field is lower case; by the
     * JavaBeans naming rule, bean tools that derive property names from accessors see the property
     * as MTOM, not as mtom.
     */
    public boolean isMTOM() {
        return mtom;
    }

    public void setMTOM(boolean mtom) {
        this.mtom = mtom;
    }

    public String getIdentificadorUsuari() {
        return identificadorUsuari;
    }

    public void setIdentificadorUsuari(String identificadorUsuari) {
        this.identificadorUsuari = identificadorUsuari;
    }
}

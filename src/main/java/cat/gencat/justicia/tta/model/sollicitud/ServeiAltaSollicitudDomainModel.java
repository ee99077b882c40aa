/*
 * Gathers what is needed to register a new sol·licitud: client, type, language, jurisdiction,
 * specialisation, procedure and subject, the claim text, the applicant, three BigDecimal amounts
 * with their quantity type, a procedure reference (organ, origin code, year, number, NIG),
 * judicial district, registry unit, four lists of related records and a flag. It holds data and
 * has no logic: setters store what they get with no checks, copies or defaults, so reference
 * fields start null and booleans start false. Any consistency between related fields has to come
 * from the code that fills the object.
 */
package cat.gencat.justicia.tta.model.sollicitud;

import cat.gencat.justicia.tta.model.collaborador.ServeiDadesCollaboradorDomainModel;
import cat.gencat.justicia.tta.model.documents.ServeiFitxersAnnexosDomainModel;
import cat.gencat.justicia.tta.model.intervinents.ServeiDadesIntervinentCollaboradorDomainModel;
import cat.gencat.justicia.tta.model.intervinents.ServeiDadesIntervinentDomainModel;
import cat.gencat.justicia.tta.model.sollicitant.SollicitantDomainModel;
import java.math.BigDecimal;
import java.util.List;

/**
 * Dades d'una sol·licitud nova.
 */
public class ServeiAltaSollicitudDomainModel {

    private String codiClient;
    /**
     * Each codi field here has a matching desc field; the two are independent, so setting a code
     * leaves its description untouched and nothing checks that they match.
     */
    private String codiTipusSollicitud;
    private String descTipusSollicitud;
    private String codiIdioma;
    private String descIdioma;
    private String codiJurisdiccio;
    private String descJurisdiccio;
    private String codiEspecialitzacio;
    private String descEspecialitzacio;
    private String codiProcediment;
    private String descProcediment;
    private String codiAssumpte;
    private String descAssumpte;
    /**
     * Free text stored as given, with no length limit applied here.
     */
    private String pretensio;
    private SollicitantDomainModel sollicitant;
    private String codiTipusQuantia;
    private String descTipusQuantia;
    /**
     * The amounts start as null rather than zero and no method sums them, so a caller that adds
     * them must handle null and scale: new BigDecimal("1500.00").add(new BigDecimal("30.5")) gives
     * 1530.50, and BigDecimal.equals treats 30.5 and 30.50 as different.
     */
    private BigDecimal quantiaPrincipal;
    private BigDecimal costes;
    private BigDecimal interessos;
    private String codiOrganVido;
    /**
     * A String rather than a boolean, so whatever indicator text the caller passes is kept
     * unchanged.
     */
    private String indVido;
    /**
     * Starts false until set.
     */
    private boolean procedenciaInformat;
    private String codiOrganProcediment;
    private String codiProcedimentOrigen;
    /**
     * Year and number are Strings, so leading zeros and the caller's text form survive and no
     * numeric range is enforced here; "0345" stays distinct from "345".
     */
    private String anyProcediment;
    private String numProcediment;
    private String nigProcediment;
    /**
     * Each list setter stores the caller's list object itself, so later additions to that list
     * show up here, and a list never set stays null rather than empty.
     */
    private List<ServeiDadesIntervinentDomainModel> llistaIntervinents;
    private List<ServeiDadesCollaboradorDomainModel> llistaCollaboradors;
    private List<ServeiDadesIntervinentCollaboradorDomainModel> llistaIntervCollaboradors;
    private List<ServeiFitxersAnnexosDomainModel> llistaFitxersAnnexos;
    /**
     * District and registry unit follow the same independent code/description pattern as the
     * fields above.
     */
    private String codiPartitJudicial;
    private String descPartitJudicial;
    private String codiUnitatRegistre;
    private String descUnitatRegistre;
    /**
     * Starts false; isMTOM and setMTOM expose it as the JavaBeans property MTOM.
     */
    private boolean mtom;

    public String getCodiClient() {
        return codiClient;
    }

    public void setCodiClient(String codiClient) {
        this.codiClient = codiClient;
    }

    public String getCodiTipusSollicitud() {
        return codiTipusSollicitud;
    }

    public void setCodiTipusSollicitud(String codiTipusSollicitud) {
        this.codiTipusSollicitud = codiTipusSollicitud;
    }

    public void setDescTipusSollicitud(String descTipusSollicitud) {
        this.descTipusSollicitud = descTipusSollicitud;
    }

    public String getCodiIdioma() {
        return codiIdioma;
    }

    public void setCodiIdioma(String codiIdioma) {
        this.codiIdioma = codiIdioma;
    }

    public void setDescIdioma(String descIdioma) {
        this.descIdioma = descIdioma;
    }

    public String getCodiJurisdiccio() {
        return codiJurisdiccio;
    }

    public void setCodiJurisdiccio(String codiJurisdiccio) {
        this.codiJurisdiccio = codiJurisdiccio;
    }

    public void setDescJurisdiccio(String descJurisdiccio) {
        this.descJurisdiccio = descJurisdiccio;
    }

    public String getCodiEspecialitzacio() {
        return codiEspecialitzacio;
    }

    public void setCodiEspecialitzacio(String codiEspecialitzacio) {
        this.codiEspecialitzacio = codiEspecialitzacio;
    }

    public void setDescEspecialitzacio(String descEspecialitzacio) {
        this.descEspecialitzacio = descEspecialitzacio;
    }

    public String getCodiProcediment() {
        return codiProcediment;
    }

    public void setCodiProcediment(String codiProcediment) {
        this.codiProcediment = codiProcediment;
    }

    public void setDescProcediment(String descProcediment) {
        this.descProcediment = descProcediment;
    }

    public String getCodiAssumpte() {
        return codiAssumpte;
    }

    public void setCodiAssumpte(String codiAssumpte) {
        this.codiAssumpte = codiAssumpte;
    }

    public void setDescAssumpte(String descAssumpte) {
        this.descAssumpte = descAssumpte;
    }

    public String getPretensio() {
        return pretensio;
    }

    public void setPretensio(String pretensio) {
        this.pretensio = pretensio;
    }

    /**
     * Returns the applicant object itself, not a copy, so changes made through it alter this
     * request.
     */
    public SollicitantDomainModel getSollicitant() {
        return sollicitant;
    }

    public void setSollicitant(SollicitantDomainModel sollicitant) {
        this.sollicitant = sollicitant;
    }

    public String getCodiTipusQuantia() {
        return codiTipusQuantia;
    }

    public void setCodiTipusQuantia(String codiTipusQuantia) {
        this.codiTipusQuantia = codiTipusQuantia;
    }

    public void setDescTipusQuantia(String descTipusQuantia) {
        this.descTipusQuantia = descTipusQuantia;
    }

    /**
     * BigDecimal is immutable, so handing out the stored reference lets callers read this object's
     * amount but not alter it.
     */
    public BigDecimal getQuantiaPrincipal() {
        return quantiaPrincipal;
    }

    public void setQuantiaPrincipal(BigDecimal quantiaPrincipal) {
        this.quantiaPrincipal = quantiaPrincipal;
    }

    public BigDecimal getCostes() {
        return costes;
    }

    public void setCostes(BigDecimal costes) {
        this.costes = costes;
    }

    public BigDecimal getInteressos() {
        return interessos;
    }

    public void setInteressos(BigDecimal interessos) {
        this.interessos = interessos;
    }

    public String getCodiOrganVido() {
        return codiOrganVido;
    }

    public void setCodiOrganVido(String codiOrganVido) {
        this.codiOrganVido = codiOrganVido;
    }

    public String getIndVido() {
        return indVido;
    }

    public void setIndVido(String indVido) {
        this.indVido = indVido;
    }

    public void setProcedenciaInformat(boolean procedenciaInformat) {
        this.procedenciaInformat = procedenciaInformat;
    }

    public String getCodiOrganProcediment() {
        return codiOrganProcediment;
    }

    public void setCodiOrganProcediment(String codiOrganProcediment) {
        this.codiOrganProcediment = codiOrganProcediment;
    }

    public String getCodiProcedimentOrigen() {
        return codiProcedimentOrigen;
    }

    public void setCodiProcedimentOrigen(String codiProcedimentOrigen) {
        this.codiProcedimentOrigen = codiProcedimentOrigen;
    }

    public String getAnyProcediment() {
        return anyProcediment;
    }

    public void setAnyProcediment(String anyProcediment) {
        this.anyProcediment = anyProcediment;
    }

    public String getNumProcediment() {
        return numProcediment;
    }

    public void setNumProcediment(String numProcediment) {
        this.numProcediment = numProcediment;
    }

    public String getNigProcediment() {
        return nigProcediment;
    }

    public void setNigProcediment(String nigProcediment) {
        this.nigProcediment = nigProcediment;
    }

    /**
     * Returns the stored list itself, so a caller adding an intervinent to it changes this request
     * directly.
     */
    public List<ServeiDadesIntervinentDomainModel> getLlistaIntervinents() {
        return llistaIntervinents;
    }

    public void setLlistaIntervinents(List<ServeiDadesIntervinentDomainModel> llistaIntervinents) {
        this.llistaIntervinents = llistaIntervinents;
    }

    public List<ServeiDadesCollaboradorDomainModel> getLlistaCollaboradors() {
        return llistaCollaboradors;
    }

    public void setLlistaCollaboradors(List<ServeiDadesCollaboradorDomainModel> llistaCollaboradors) {
        this.llistaCollaboradors = llistaCollaboradors;
    }

    public List<ServeiDadesIntervinentCollaboradorDomainModel> getLlistaIntervCollaboradors() {
        return llistaIntervCollaboradors;
    }

    public void setLlistaIntervCollaboradors(List<ServeiDadesIntervinentCollaboradorDomainModel> llistaIntervCollaboradors) {
        this.llistaIntervCollaboradors = llistaIntervCollaboradors;
    }

    public List<ServeiFitxersAnnexosDomainModel> getLlistaFitxersAnnexos() {
        return llistaFitxersAnnexos;
    }

    public void setLlistaFitxersAnnexos(List<ServeiFitxersAnnexosDomainModel> llistaFitxersAnnexos) {
        this.llistaFitxersAnnexos = llistaFitxersAnnexos;
    }

    public String getCodiPartitJudicial() {
        return codiPartitJudicial;
    }

    public void setCodiPartitJudicial(String codiPartitJudicial) {
        this.codiPartitJudicial = codiPartitJudicial;
    }

    public void setDescPartitJudicial(String descPartitJudicial) {
        this.descPartitJudicial = descPartitJudicial;
    }

    public String getCodiUnitatRegistre() {
        return codiUnitatRegistre;
    }

    public void setCodiUnitatRegistre(String codiUnitatRegistre) {
        this.codiUnitatRegistre = codiUnitatRegistre;
    }

    public void setDescUnitatRegistre(String descUnitatRegistre) {
        this.descUnitatRegistre = descUnitatRegistre;
    }

    /**
     * Under JavaBeans naming this pair forms a property called MTOM, not mtom, because a name
     * whose first two letters are capitals keeps its case.
     */
    public boolean isMTOM() {
        return mtom;
    }

    public void setMTOM(boolean mtom) {
        this.mtom = mtom;
    }
}

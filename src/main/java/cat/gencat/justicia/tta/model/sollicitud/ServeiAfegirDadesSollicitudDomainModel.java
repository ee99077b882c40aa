/*
 * Carries the data to add to a sol·licitud that already exists: a remote request number, a
 * language code, the applicant, four lists (intervinents, col·laboradors,
 * intervinent–col·laborador entries and annexed files) and two flags. Each field has only a getter
 * and a setter, with no check, default or copy, so every reference field stays null and each flag
 * stays false until it is set.
 */
package cat.gencat.justicia.tta.model.sollicitud;

import cat.gencat.justicia.tta.model.collaborador.ServeiDadesCollaboradorDomainModel;
import cat.gencat.justicia.tta.model.documents.ServeiFitxersAnnexosDomainModel;
import cat.gencat.justicia.tta.model.intervinents.ServeiDadesIntervinentCollaboradorDomainModel;
import cat.gencat.justicia.tta.model.intervinents.ServeiDadesIntervinentDomainModel;
import cat.gencat.justicia.tta.model.sollicitant.SollicitantDomainModel;
import java.util.List;

/**
 * Dades per afegir a una sol·licitud existent.
 */
public class ServeiAfegirDadesSollicitudDomainModel {

    private String codiIdioma;
    private String numSollicitudRemota;
    private SollicitantDomainModel sollicitant;
    /**
     * Like the other list setters, setLlistaIntervinents stores the caller's list object itself,
     * so later changes to that list show through the getter, and a list never set is null rather
     * than empty.
     */
    private List<ServeiDadesIntervinentDomainModel> llistaIntervinents;
    private List<ServeiDadesCollaboradorDomainModel> llistaCollaboradors;
    private List<ServeiDadesIntervinentCollaboradorDomainModel> llistaIntervCollaboradors;
    private List<ServeiFitxersAnnexosDomainModel> llistaFitxersAnnexos;
    /**
     * A plain boolean, so it reads false until setMTOM is called.
     */
    private boolean mtom;
    private boolean errorsPartFitxers;

    public String getCodiIdioma() {
        return codiIdioma;
    }

    public void setCodiIdioma(String codiIdioma) {
        this.codiIdioma = codiIdioma;
    }

    public String getNumSollicitudRemota() {
        return numSollicitudRemota;
    }

    public void setNumSollicitudRemota(String numSollicitudRemota) {
        this.numSollicitudRemota = numSollicitudRemota;
    }

    public SollicitantDomainModel getSollicitant() {
        return sollicitant;
    }

    public void setSollicitant(SollicitantDomainModel sollicitant) {
        this.sollicitant = sollicitant;
    }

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

    /**
     * Under JavaBeans naming this getter and setMTOM form a property called MTOM, not mtom,
     * because a name whose first two letters are capitals keeps its case.
     */
    public boolean isMTOM() {
        return mtom;
    }

    public void setMTOM(boolean mtom) {
        this.mtom = mtom;
    }

    /**
     * JavaBeans introspection accepts a get prefix on a boolean, so this pair forms a property
     * named errorsPartFitxers, beside the is form used for MTOM.
     */
    public boolean getErrorsPartFitxers() {
        return errorsPartFitxers;
    }

    public void setErrorsPartFitxers(boolean errorsPartFitxers) {
        this.errorsPartFitxers = errorsPartFitxers;
    }
}

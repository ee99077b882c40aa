/*
 * Holds the answer to an existence check: the validation result, a list of annexed files, a list
 * of validation error texts and a path for the annexes. Setters keep the caller's list objects
 * themselves.
 */
package cat.gencat.justicia.tta.model.sollicitud;

import cat.gencat.justicia.tta.model.documents.FitxersAnnexosDomainModel;
import java.util.List;

/**
 * Retorn de la comprovació d'una sol·licitud i dels seus annexos.
 */
public class ValidaExisteixSollicitudRetornDomainModel {

    private ValidacioRetornDomainModel validacioRetorn;
    private List<FitxersAnnexosDomainModel> llistaAnnexos;
    /**
     * This list is a field of its own, apart from the one inside validacioRetorn; nothing here
     * keeps the two in step, so a reader must use whichever one the producer fills.
     */
    private List<String> llistatErrorsValidacio;
    private String pathAnnexos;

    public ValidacioRetornDomainModel getValidacioRetorn() {
        return validacioRetorn;
    }

    public void setValidacioRetorn(ValidacioRetornDomainModel validacioRetorn) {
        this.validacioRetorn = validacioRetorn;
    }

    public List<FitxersAnnexosDomainModel> getLlistaAnnexos() {
        return llistaAnnexos;
    }

    public void setLlistaAnnexos(List<FitxersAnnexosDomainModel> llistaAnnexos) {
        this.llistaAnnexos = llistaAnnexos;
    }

    public List<String> getLlistatErrorsValidacio() {
        return llistatErrorsValidacio;
    }

    public void setLlistatErrorsValidacio(List<String> llistatErrorsValidacio) {
        this.llistatErrorsValidacio = llistatErrorsValidacio;
    }

    public String getPathAnnexos() {
        return pathAnnexos;
    }

    public void setPathAnnexos(String pathAnnexos) {
        this.pathAnnexos = pathAnnexos;
    }
}

/*
 * Result of the procedure query: the validation outcome and a list of procedure entries, each of
 * which may point to the procedure it was accumulated into.
 */
package cat.gencat.justicia.tta.model.sollicitud;

import java.util.List;

/**
 * Retorn de la consulta de procediments.
 */
public class ConsultaProcedimentsNigRetornDomainModel {

    private ValidacioRetornDomainModel validacioRetorn;
    /**
     * Starts as null and is stored by reference, not copied.
     */
    private List<LlistatProcedimentRetornDomainModel> llistaProcs;

    public ValidacioRetornDomainModel getValidacioRetorn() {
        return validacioRetorn;
    }

    public void setValidacioRetorn(ValidacioRetornDomainModel validacioRetorn) {
        this.validacioRetorn = validacioRetorn;
    }

    public List<LlistatProcedimentRetornDomainModel> getLlistaProcs() {
        return llistaProcs;
    }

    public void setLlistaProcs(List<LlistatProcedimentRetornDomainModel> llistaProcs) {
        this.llistaProcs = llistaProcs;
    }
}

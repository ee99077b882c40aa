/*
 * Holds the answer to the master-table version query: the validation result and the catalogue as a
 * list of CatalegDomainModel entries, kept as the caller's list object.
 */
package cat.gencat.justicia.tta.model.sollicitud;

import java.util.List;

/**
 * Retorn de la consulta de versions de les taules mestres.
 */
public class VersioTMERetornDomainModel {

    private ValidacioRetornDomainModel validacioRetorn;
    private List<CatalegDomainModel> cataleg;

    public ValidacioRetornDomainModel getValidacioRetorn() {
        return validacioRetorn;
    }

    public void setValidacioRetorn(ValidacioRetornDomainModel validacioRetorn) {
        this.validacioRetorn = validacioRetorn;
    }

    public List<CatalegDomainModel> getCataleg() {
        return cataleg;
    }

    public void setCataleg(List<CatalegDomainModel> cataleg) {
        this.cataleg = cataleg;
    }
}

/*
 * Result of a master table query: a validation outcome plus the table entries as key and value
 * pairs, kept in the order of the list supplied.
 */
package cat.gencat.justicia.tta.model.sollicitud;

import cat.gencat.justicia.utils.model.domain.ClauValorDomainModel;
import java.util.List;

/**
 * Registres d'una taula mestra.
 */
public class DadesTMERetornDomainModel {

    private ValidacioRetornDomainModel validacioRetorn;
    /**
     * Stored by reference; null until set, which is a different state from an empty table.
     */
    private List<ClauValorDomainModel> llistatRegTME;

    public ValidacioRetornDomainModel getValidacioRetorn() {
        return validacioRetorn;
    }

    public void setValidacioRetorn(ValidacioRetornDomainModel validacioRetorn) {
        this.validacioRetorn = validacioRetorn;
    }

    public List<ClauValorDomainModel> getLlistatRegTME() {
        return llistatRegTME;
    }

    public void setLlistatRegTME(List<ClauValorDomainModel> llistatRegTME) {
        this.llistatRegTME = llistatRegTME;
    }
}

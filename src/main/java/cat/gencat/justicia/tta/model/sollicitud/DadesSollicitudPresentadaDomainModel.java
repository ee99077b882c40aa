/*
 * Groups what is known about a presented submission: its delivery data, the registry validation, a
 * registry rejection and the list of destination incoacions. Each part is a separate reference
 * that stays null until set, and the bean sets no rule between the validation and the rejection
 * parts.
 */
package cat.gencat.justicia.tta.model.sollicitud;

import java.util.List;

/**
 * Dades d'una sol·licitud presentada: lliurament, registre, rebuig i incoacions de destí.
 */
public class DadesSollicitudPresentadaDomainModel {

    private DadesLliuramentDomainModel dadesLliurament;
    private ValidacioRegistreDomainModel validacioRegistre;
    private RebuigRegistreDomainModel rebuigRegistre;
    /**
     * The list starts as null and is held by reference; each entry describes one destination unit
     * with its own dates.
     */
    private List<IncoacioDestiDomainModel> llistaIncoacioDesti;

    public DadesLliuramentDomainModel getDadesLliurament() {
        return dadesLliurament;
    }

    public void setDadesLliurament(DadesLliuramentDomainModel dadesLliurament) {
        this.dadesLliurament = dadesLliurament;
    }

    public ValidacioRegistreDomainModel getValidacioRegistre() {
        return validacioRegistre;
    }

    public void setValidacioRegistre(ValidacioRegistreDomainModel validacioRegistre) {
        this.validacioRegistre = validacioRegistre;
    }

    public RebuigRegistreDomainModel getRebuigRegistre() {
        return rebuigRegistre;
    }

    public void setRebuigRegistre(RebuigRegistreDomainModel rebuigRegistre) {
        this.rebuigRegistre = rebuigRegistre;
    }

    public List<IncoacioDestiDomainModel> getLlistaIncoacioDesti() {
        return llistaIncoacioDesti;
    }

    public void setLlistaIncoacioDesti(List<IncoacioDestiDomainModel> llistaIncoacioDesti) {
        this.llistaIncoacioDesti = llistaIncoacioDesti;
    }
}

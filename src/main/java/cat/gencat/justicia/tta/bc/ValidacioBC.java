package cat.gencat.justicia.tta.bc;

import cat.gencat.justicia.tta.model.documents.FitxersAnnexosDomainModel;
import cat.gencat.justicia.tta.model.sollicitud.ConsultaProcedimentsNigDomainModel;
import cat.gencat.justicia.tta.model.sollicitud.PeticioDadesAplicacioDomainModel;
import cat.gencat.justicia.tta.model.sollicitud.ValidaExisteixSollicitudRetornDomainModel;
import cat.gencat.justicia.tta.model.sollicitud.ValidacioRetornDomainModel;

import java.util.List;

import org.springframework.stereotype.Service;

@Service
public class ValidacioBC {
    public ValidacioRetornDomainModel validarAplicacio(PeticioDadesAplicacioDomainModel dadesApp, String servei, String idioma) { return null; }
    public void modificaHistoricAcces(int codiRetorn, String codiClient, String servei) { }
    public void modificaAuditoriaCridesServeis(String codiClient, String xml) { }
    public ValidacioRetornDomainModel validarEntradaLlistatProcedimentsNIG(ConsultaProcedimentsNigDomainModel dm) { return null; }
    public ValidaExisteixSollicitudRetornDomainModel validaFitxers(String numSollicitud, List<FitxersAnnexosDomainModel> annexos) { return null; }
}

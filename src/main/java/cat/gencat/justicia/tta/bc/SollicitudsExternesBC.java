package cat.gencat.justicia.tta.bc;

import cat.gencat.justicia.tta.model.sollicitud.*;
import cat.gencat.justicia.utils.exception.JusticiaBusinessException;

import java.util.List;

import org.springframework.stereotype.Service;

@Service
public class SollicitudsExternesBC {
    public RetornAltaSollicitudDomainModel altaAnnexosSollicitud(DadesSollicitudAnnexosDomainModel d) throws JusticiaBusinessException { return null; }
    public void altaAuditoriaCridesServeis(String codiClient, String descClient, String servei, String xmlPeticio, String xmlResposta, String nomCda) { }
    public ServeiAltaSollicitudRetornDomainModel altaSollicitud(ServeiAltaSollicitudDomainModel d) { return null; }
    public ConsultaLliuramentSollicitudRetornDomainModel consultaDadesLliurament(ConsultaLliuramentSollicitudDomainModel d) { return null; }
    public ConsultaDadesSollicitudRetornDomainModel consultarDadesEstatSollicitud(ConsultaDadesSollicitudDomainModel d) { return null; }
    public ConsultaEstatSollicitudDomainModel consultarEstatSollicitud(ConsultaEstatSollicitudDomainModel d) { return null; }
    public void esborrarSollicitud(Long id) throws JusticiaBusinessException { }
    public ServeiAfegirDadesSollicitudRetornDomainModel inserirAfegirDadesSollicitud(ServeiAfegirDadesSollicitudDomainModel d) { return null; }
    public List<CatalegDomainModel> obtenirCatalegTaulesMestres() { return null; }
    public List<LlistatProcedimentRetornDomainModel> obtenirLlistatProcedimentsNIG(ConsultaProcedimentsNigDomainModel d) { return null; }
    public ValidaExisteixSollicitudRetornDomainModel validaExisteixSollicitud(ValidaExisteixSollicitudDomainModel d) { return null; }
    public DadesTMERetornDomainModel consultaTaula(DadesTMEDomainModel d, String codiClient) { return null; }
    public String obtenirCodiClient(Long id) { return null; }
}

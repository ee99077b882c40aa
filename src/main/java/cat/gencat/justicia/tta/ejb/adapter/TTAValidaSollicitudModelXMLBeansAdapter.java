package cat.gencat.justicia.tta.ejb.adapter;

import cat.gencat.justicia.tta.model.documents.FitxersAnnexosDomainModel;
import cat.gencat.justicia.tta.model.sollicitud.ValidaExisteixSollicitudRetornDomainModel;
import cat.gencat.justicia.tta.xmlbeans.TtaAfegirDadesSollicitudDocDocument.TtaAfegirDadesSollicitudDoc.Sollicitud;
import cat.gencat.justicia.tta.xmlbeans.TtaValidaExisteixSollicitudDocument.TtaValidaExisteixSollicitud.Sollicitud.LlistaFitxersAnnexos;
import cat.gencat.justicia.tta.xmlbeans.TtaValidaExisteixSollicitudDocument.TtaValidaExisteixSollicitud.Sollicitud.LlistaFitxersAnnexos.FitxerAnnex;

import java.util.ArrayList;
import java.util.List;

/**
 * Trasllada els fitxers annexos dels XMLBeans de sol·licitud al model de domini.
 */
public class TTAValidaSollicitudModelXMLBeansAdapter {
	
    /**
     * Replaces retorn's annex list with one entry per FitxerAnnex, in array order. A null
     * llistaFitxersAnnexos leaves retorn unchanged. An empty one sets an empty list.
     */
    public static void obtenirDtoAfegirDadesLlistaFitxersAnnexos(LlistaFitxersAnnexos llistaFitxersAnnexos, ValidaExisteixSollicitudRetornDomainModel retorn, String codiAmbitJuris) {
        if(llistaFitxersAnnexos != null) {
            List<FitxersAnnexosDomainModel> fitxersList = new ArrayList<>();
            FitxersAnnexosDomainModel tmpFitxer;

            for (FitxerAnnex annex : llistaFitxersAnnexos.getFitxerAnnexArray()) {
                tmpFitxer = nouFitxerAnnex(annex);
                fitxersList.add(tmpFitxer);
            }

            retorn.setLlistaAnnexos(fitxersList);
        }
    }

    private static FitxersAnnexosDomainModel nouFitxerAnnex(FitxerAnnex annex) {
        FitxersAnnexosDomainModel tmpFitxer = new FitxersAnnexosDomainModel();
        tmpFitxer.setIdTipusDocument(annex.getCodiTipusDocument());
        // The id is stored upper-cased using the default locale, e.g. "ab12" becomes "AB12". A
        // null id throws NullPointerException.
        tmpFitxer.setIdFitxerBolcat(annex.getIdFitxerAnnex().toUpperCase());
        tmpFitxer.setNomFitxer(annex.getNomFitxer());
        return tmpFitxer;
    }
    
    /**
     * This works like the overload above, but for the add-data request type. Its entries also
     * carry the file path.
     */
    public static void obtenirDtoAfegirDadesLlistaFitxersAnnexos(Sollicitud.LlistaFitxersAnnexos llistaFitxersAnnexos, ValidaExisteixSollicitudRetornDomainModel retorn, String codiAmbitJuris) {
        if(llistaFitxersAnnexos != null) {
            List<FitxersAnnexosDomainModel> fitxersList = new ArrayList<>();
            FitxersAnnexosDomainModel tmpFitxer;

            for (Sollicitud.LlistaFitxersAnnexos.FitxerAnnex annex : llistaFitxersAnnexos.getFitxerAnnexArray()) {
                tmpFitxer = nouFitxerAnnex(annex);
                fitxersList.add(tmpFitxer);
            }

            retorn.setLlistaAnnexos(fitxersList);
        }
    }

    private static FitxersAnnexosDomainModel nouFitxerAnnex(Sollicitud.LlistaFitxersAnnexos.FitxerAnnex annex) {
        FitxersAnnexosDomainModel tmpFitxer = new FitxersAnnexosDomainModel();
        tmpFitxer.setIdTipusDocument(annex.getCodiTipusDocument());
        tmpFitxer.setIdFitxerBolcat(annex.getIdFitxerAnnex().toUpperCase());
        tmpFitxer.setNomFitxer(annex.getNomFitxer());
        tmpFitxer.setPathFitxer(annex.getPathFitxer());
        return tmpFitxer;
    }

}

/*
 * Converts the attached-file list of two XMLBeans request types into FitxersAnnexosDomainModel
 * entries and stores them on a ValidaExisteixSollicitudRetornDomainModel. The two public overloads
 * share one flow and differ only in the XML type they read. Each builds its entries through the
 * private nouFitxerAnnex of the matching type.
 */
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
     * When the XML list is null, retorn is not touched at all. Otherwise a new list is built with
     * one entry per file in array order and passed to setLlistaAnnexos. That list is empty when
     * the array has no entries.
     */
    public static void obtenirDtoAfegirDadesLlistaFitxersAnnexos(LlistaFitxersAnnexos llistaFitxersAnnexos, ValidaExisteixSollicitudRetornDomainModel retorn, String codiAmbitJuris) {
        if(llistaFitxersAnnexos != null) {
            List<FitxersAnnexosDomainModel> fitxersList = new ArrayList<>();

            for (FitxerAnnex annex : llistaFitxersAnnexos.getFitxerAnnexArray()) {
                fitxersList.add(nouFitxerAnnex(annex));
            }

            retorn.setLlistaAnnexos(fitxersList);
        }
    }

    private static FitxersAnnexosDomainModel nouFitxerAnnex(FitxerAnnex annex) {
        FitxersAnnexosDomainModel fitxerDTO = new FitxersAnnexosDomainModel();
        fitxerDTO.setIdTipusDocument(annex.getCodiTipusDocument());
        // The id is upper-cased with the default locale, so "ab12" becomes "AB12". A missing id
        // throws NullPointerException.
        fitxerDTO.setIdFitxerBolcat(annex.getIdFitxerAnnex().toUpperCase());
        fitxerDTO.setNomFitxer(annex.getNomFitxer());
        return fitxerDTO;
    }
    
    /**
     * Same flow for the add-data request's attached-file list.
     */
    public static void obtenirDtoAfegirDadesLlistaFitxersAnnexos(Sollicitud.LlistaFitxersAnnexos llistaFitxersAnnexos, ValidaExisteixSollicitudRetornDomainModel retorn, String codiAmbitJuris) {
        if(llistaFitxersAnnexos != null) {
            List<FitxersAnnexosDomainModel> fitxersList = new ArrayList<>();

            for (Sollicitud.LlistaFitxersAnnexos.FitxerAnnex annex : llistaFitxersAnnexos.getFitxerAnnexArray()) {
                fitxersList.add(nouFitxerAnnex(annex));
            }

            retorn.setLlistaAnnexos(fitxersList);
        }
    }

    private static FitxersAnnexosDomainModel nouFitxerAnnex(Sollicitud.LlistaFitxersAnnexos.FitxerAnnex annex) {
        FitxersAnnexosDomainModel fitxerDTO = new FitxersAnnexosDomainModel();
        fitxerDTO.setIdTipusDocument(annex.getCodiTipusDocument());
        fitxerDTO.setIdFitxerBolcat(annex.getIdFitxerAnnex().toUpperCase());
        fitxerDTO.setNomFitxer(annex.getNomFitxer());
        // Only this variant copies the file path. Entries built from the validation request leave
        // the path unset.
        fitxerDTO.setPathFitxer(annex.getPathFitxer());
        return fitxerDTO;
    }

}

package com.taltator.vtsandroid.model.view;

import app.util.CurrencyFormatter;
import app.ui.view.TextFieldUtils;

import com.taltator.vtsandroid.model.RentEscalation;

public class RentEscalationViewModel {

	// Returns Escalation amount along with percentage sign/unit period
    public static String getEscalationAmount(RentEscalation rentEscalation, String currencySymbol) {

    	String escAmt = "";
    	
		if (rentEscalation.getEscalationAmount() != null) {
			if (rentEscalation.getEscalationType().equals("percentage")) {
				escAmt = rentEscalation.getEscalationAmount() + "%";
			} else {
				escAmt = currencySymbol  + CurrencyFormatter.formatAmount(rentEscalation.getEscalationAmount());
			}

			// If the recurrance interval is annual, append the interval
			if (rentEscalation.getRecurranceInterval() == 12) {
				escAmt = escAmt + "/yr";
			}
		}
		
		return escAmt;
    }

    // Returns escalation month(s) range
    public static String getEscalationMonthRange(RentEscalation rentEscalation, String endMonth) {

    	StringBuilder escAmtMO = new StringBuilder();
		escAmtMO.append(TextFieldUtils.orDefaultText(String.valueOf(rentEscalation.getBeginningMonth())));
		

    	// If the recurrance interval is annual show ending month
		if (rentEscalation.getRecurranceInterval() == 12) {
			escAmtMO.append(" - ");
			escAmtMO.append(TextFieldUtils.orDefaultText(endMonth));

		}
		
		return escAmtMO.toString();

    }
    
    // Returns the month range and amounts
    public static String getEscalationTitle(RentEscalation rentEscalation, String currencySymbol, String endMonth) {
    	
    	StringBuilder sb = new StringBuilder();
    	
    	// Example: beginning month 13, endMonth "24", 3 percent annually gives "13 - 24: 3%/yr".
    	sb.append(getEscalationMonthRange(rentEscalation, endMonth));
    	sb.append(": ");
		sb.append(getEscalationAmount(rentEscalation,currencySymbol));
		
		return sb.toString();
    }

}

/*
 * Builds prefilled mail requests and hands them to whatever mail app handles a mailto link. Each
 * public method fixes a recipient and subject and adds blank contact fields for the user to fill.
 * It then adds a summary of a calculation result when one is given, and the agent code when
 * AgentController has one stored. sendEmail packs these into a single mailto URI and starts a view
 * intent, falling back to a short toast when no app can open it.
 */
package com.velratra.itsmymoney.util;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.widget.Toast;

import com.velratra.itsmymoney.model.CalculationResult;

public class MailComposserHelper {
	
	public static void askForAnalyst(Context context, CalculationResult result) {
		String to = "appointments@mailbox.example";
		String subject = "Solicito un analista";
		String message = "Por favor, pónganse en contacto conmigo para concertar una cita con un analista";
		message += "\n\nNombre:" + "\n" + "Apellidos:" + "\n" + "Teléfono:" + "\n" + "Código postal:";
		
		// A null result simply leaves the calculation summary out.
		if(result != null) {
			message += "\n\n";
			message += MailComposserHelper.getResultString(result);
		}
		
		// Null when no code was ever saved, in which case the agent line is left out.
		String agentCode = AgentController.getAgentCode(context);
		if(agentCode != null) {
			message += "\n\nCódigo de Agente: " + agentCode;
		}
		
		sendEmail(context, to, subject, message);
	}
	
	public static void askForReport(Context context, CalculationResult result) {
		String to = "reports@mailbox.example";
		String subject = "Solicito mi informe";
		String message = "Estoy interesado/a en recibir una copia de mi informe preliminar de mis necesidades financieras.";
		message += "\n\nNombre:" + "\n" + "Apellidos:" + "\n\n" + "Teléfono:" + "\n" + "Código postal:";
		
		if(result != null) {
			message += "\n\n";
			message += MailComposserHelper.getResultString(result);
		}
		
		String agentCode = AgentController.getAgentCode(context);
		if(agentCode != null) {
			message += "\n\nCódigo de Agente: " + agentCode;
		}
		
		sendEmail(context, to, subject, message);
	}
	
	/**
	 * Same shape as the other requests but with no result summary; it is reached from the agent
	 * code dialog.
	 */
	public static void askForBeAnAgent(Context context) {
		String to = "appointments@mailbox.example";
		String subject = "Quiero ser un Agente";
		String message = "Por favor, desearía recibir información acerca de como convertirme en Agente MyMoney.";
		message += "\n\nNombre:" + "\n" + "Apellidos:" + "\n" + "Teléfono:" + "\n" + "Código postal:";
		String agentCode = AgentController.getAgentCode(context);
		if(agentCode != null) {
			message += "\n\nCódigo de Agente: " + agentCode;
		}
		
		sendEmail(context, to, subject, message);
	}
	
	private static void sendEmail(Context context, String to, String subject, String message) {
		Intent email = new Intent(Intent.ACTION_VIEW);
		// Subject and body are percent-encoded, so a character such as & or # in them does not cut
		// the message.
		Uri data = Uri.parse("mailto:"+to+"?subject="+Uri.encode(subject)+"&body="+ Uri.encode(message));
		email.setData(data);
		try {
			context.startActivity(email);
		} catch (ActivityNotFoundException e) {
			Toast.makeText(context, "No hay ninguna aplicación de correo", Toast.LENGTH_SHORT).show();
		}
	}
	
	/**
	 * Summarises the inputs of a calculation. For employees the salary line follows the default
	 * salary type: MONTHLY shows the formatted monthly net salary, and any other type shows the
	 * formatted yearly gross. For any other worker type, the yearly salary and contribution base
	 * are appended in their plain string forms.
	 */
	private static String getResultString(CalculationResult result) {
		String message = "";
		if(result.getWorkerType() == CalculationResult.WorkerType.EMPLOYEE) {
			String salaryTitle;
			if(result.getDefaultSalaryType() == CalculationResult.SalaryType.MONTHLY) {
				salaryTitle = "Salario neto mensual";
			} else {
				salaryTitle = "Salario bruto anual";
			}
			String salaryText;
			if(result.getDefaultSalaryType() == CalculationResult.SalaryType.MONTHLY) {
				salaryText = NumberFormatter.getString(result.getMonthlySalary());
			} else {
				salaryText = NumberFormatter.getString(result.getYearlySalary());
			}
			message = "Edad actual: " + result.getCurrentAge() + 
					"\n" + "Edad de jubilación: " + result.getRetirementAge() + 
					"\n" + salaryTitle + ": " + salaryText + 
					"\n" + "\n" + "Empleado";
		} else {
			message = "Edad actual: " + result.getCurrentAge() +
					"\n" + "Edad de jubilación: " + result.getRetirementAge() +
					"\n" + "Salario bruto anual: " + result.getYearlySalary() + 
					"\n" + "Base de Cotización: " + result.getContributionBase() +
					"\n" + "\n" + "Autónomo";
		}
		return message;
	}
}

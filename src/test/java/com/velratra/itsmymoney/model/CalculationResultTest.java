/*
 * Plain JUnit checks of CalculationResult's employee and freelance factories against fixed
 * expected amounts, mostly to within 0.05. Employee cases cover yearly and monthly salaries and
 * salaries above and below the contribution base limits. Freelance cases vary the declared base
 * and the age, with the salary held at 30000.
 */
package com.velratra.itsmymoney.model;

import static org.junit.Assert.assertEquals;

import com.velratra.itsmymoney.model.CalculationResult.SalaryType;

import org.junit.Test;

public class CalculationResultTest {

	static final double EUR = 0.05;

	/**
	 * Keeps the salary at 30000, so each case differs only by age, retirement age and base.
	 */
	static CalculationResult freelance(Integer age, Integer retirementAge, Float base) {
		return CalculationResult.freelanceCalculationResult(age, retirementAge, 30000F, base);
	}

	@Test
	public void employeeProjectsSalaryAndClampsTheBase() {
		CalculationResult result = CalculationResult.employeeCalculationResult(30, 67, 24000F, SalaryType.YEARLY);
		assertEquals(3049.69, result.getMonthlySocialSecurityExpectedPension(), EUR);
		assertEquals(4161.37, result.getMonthlyIncomeOnRetirement(), EUR);
		// The capital is a larger figure, so it is checked to within 1.0.
		assertEquals(125048.26, result.getCapitalToBuildOnRetirement(), 1.0);
		assertEquals(603.40, result.getNecessarySuplementForPensionDeficit(), EUR);
		assertEquals(234.13, result.getMonthlyExpectedReturnVeryLow(), EUR);
		assertEquals(19.17, result.getMonthlyExpectedReturnVeryHigh(), EUR);

		CalculationResult monthly = CalculationResult.employeeCalculationResult(30, 67, 2000F, SalaryType.MONTHLY);
		// A monthly salary of 2000 becomes a yearly 24000 and gives the same pension as the yearly
		// case.
		assertEquals(24000F, monthly.getYearlySalary(), 0);
		assertEquals(3049.69, monthly.getMonthlySocialSecurityExpectedPension(), EUR);

		// Above the ceiling and below the floor.
		assertEquals(4031.04, CalculationResult.employeeCalculationResult(30, 67, 150000F, SalaryType.YEARLY).getMonthlySocialSecurityExpectedPension(), EUR);
		CalculationResult low = CalculationResult.employeeCalculationResult(30, 67, 3000F, SalaryType.YEARLY);
		assertEquals(1237.31, low.getMonthlySocialSecurityExpectedPension(), EUR);
		// For this low salary the supplement and both expected returns come out as exactly zero.
		assertEquals(0.0, low.getNecessarySuplementForPensionDeficit(), 0);
		assertEquals(0.0, low.getMonthlyExpectedReturnVeryLow(), 0);
		assertEquals(0.0, low.getMonthlyExpectedReturnVeryHigh(), 0);
	}

	@Test
	public void freelanceBaseAndAgeLimits() {
		assertEquals(3379.87, freelance(30, 67, 2000F).getMonthlySocialSecurityExpectedPension(), EUR);
		assertEquals(1977.91, freelance(30, 67, 1000F).getMonthlySocialSecurityExpectedPension(), EUR);
		// Ages 47 and 48 fall on either side of a limit. At 48 a base of 2000 gives a lower
		// pension than a base of 1870.5 does at 47.
		assertEquals(2683.52, freelance(47, 67, 1870.5F).getMonthlySocialSecurityExpectedPension(), EUR);
		assertEquals(1478.62, freelance(48, 67, 2000F).getMonthlySocialSecurityExpectedPension(), EUR);
	}

	@Test
	public void freelanceWithFifteenYearsOrFewerUsesTheCeiling() {
		// With retirement at 67, ages 52 and 55 leave 15 and 12 years. These cases fall under the
		// ceiling rule in the test's name.
		assertEquals(1785.60, freelance(52, 67, 1000F).getMonthlySocialSecurityExpectedPension(), EUR);
		assertEquals(1733.08, freelance(55, 67, 1000F).getMonthlySocialSecurityExpectedPension(), EUR);
	}
}

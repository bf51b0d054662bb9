package com.velratra.itsmymoney.model;

import java.io.Serializable;
import java.util.HashMap;

/**
 * Retirement projection computed once in the constructor; every output field is filled before the
 * instance is returned.
 */
public class CalculationResult implements Serializable {

    public enum WorkerType {
        FREELANCE("autonomo"),
        EMPLOYEE("empleado");

        String name;

        WorkerType(String name) {
            this.name = name;
        }

        public String getName() {
            return name;
        }
    }

    public enum SalaryType {YEARLY, MONTHLY}

    static Float SALARY_GROWTH_RATE = 0.02F;
    static Float MIN_BASE_GROWTH_RATE = 0.01F;
    static Float MAX_BASE_GROWTH_RATE = 0.01F;
    static Integer MINIMUM_AGE_DIFFERENCE = 15;

    static Float PP_MAX_LOW = 10000F;
    static Float PP_MAX_HIGH = 12500F;
    static Float MIN_MONTHLY_BASE_COT_TODAY = 1051.5F;
    static Float MAX_MONTHLY_BASE_COT_TODAY = 3425.7F;
    static Float PIAS_MAX_LOW = 10000F;
    static Float PIAS_MAX_HIGH = 10000F;
    static Integer RetirementAgeBreak = 52;

    static HashMap<Integer,Float> LifeCoverDictionary = null;

    /// INPUT /////////////////////////////////////////////////////////////////
    private Integer currentAge;
    private Integer retirementAge;
    private WorkerType workerType;
    private SalaryType defaultSalaryType;
    private Float monthlySalary;
    private Float yearlySalary;
    private Float contributionBase;

    /// OUTPUT /////////////////////////////////////////////////////////////////
    // ¿Cuánto de mis recursos me llegarán a cubrir mis necesidades en mi vida de retirado?
    private Double monthlyIncomeOnRetirement;
    // ¿Cuánto de mis necesidades transmitirá en una pensión la seguridad social?
    private Double monthlySocialSecurityExpectedPension;
    // ¿Porcentaje de salario que puedo vivir sin necesidad de fondos retirados?
    // (Entre 0 y 1)
    private Double salaryPercentageToLiveWithout;
    // ¿Cuál sería el capital que debería tener reunido al momento de jubilarme?
    private Double capitalToBuildOnRetirement;
    // ¿Cuánto de mi deseo para retirarme llegaré a conseguir?
    // ¿Si rindiera 1% de forma fija?
    private Double monthlyExpectedReturnVeryLow;
    // ¿Si rindiera mucho más (12%)?
    private Double monthlyExpectedReturnVeryHigh;

    // ¿Una vez agotada la parte del sueldo que me soluciona la seguridad social, cuanto tendría que generar con un plan alternativo (fantasma)?
    private Double necessarySuplementForPensionDeficit;

    public static CalculationResult freelanceCalculationResult(Integer currentAge, Integer retirementAge, Float yearlySalary, Float contributionBase) {
        return new CalculationResult(currentAge, retirementAge, WorkerType.FREELANCE, yearlySalary, SalaryType.YEARLY, contributionBase);
    }

    public static CalculationResult employeeCalculationResult(Integer currentAge, Integer retirementAge, Float salary, SalaryType salaryType) {
        return new CalculationResult(currentAge, retirementAge, WorkerType.EMPLOYEE, salary, salaryType, 0F);
    }

    private CalculationResult(Integer currentAge, Integer retirementAge, WorkerType workerType, Float salary, SalaryType salaryType, Float contributionBase) {
        this.currentAge = currentAge;
        this.retirementAge = retirementAge;
        this.workerType = workerType;
        this.defaultSalaryType = salaryType;
        // Both salary forms are kept, e.g. 24000 yearly gives 2000 monthly, and 1500 monthly gives
        // 18000 yearly.
        this.monthlySalary = salaryType == SalaryType.MONTHLY ? salary : salary / 12;
        this.yearlySalary = salaryType == SalaryType.MONTHLY ? salary * 12 : salary;
        this.contributionBase = contributionBase;
        // Calculate directly
        calculate();
    }

    private void calculate() {

        // Los valores monetarios están expresados en euros del día de hoy, incrementándose o reduciéndose (aunque prevalece el incremento) según se proyecten hacia el año de jubilación.
        Integer diff = this.getRetirementAge() - this.getCurrentAge();

        // Salary Growth: Tasa de incremento de salario desde el día de hoy hasta el día de la jubilación.
        Float salaryFactor = 1 + SALARY_GROWTH_RATE;
        // Base Growth A: Tasa de incremento de la base mínima de cotización desde el día de hoy hasta el día de la jubilación.
        Float minBaseFactor = 1 + MIN_BASE_GROWTH_RATE;
        // Base Growth B: Tasa de incremento de la base máxima de cotización desde el día de hoy hasta el día de la jubilación.
        Float maxBaseFactor = 1 + MAX_BASE_GROWTH_RATE;

        // Salario Proyectado: Cálculo del salario anual proyectado desde el día de hoy hasta la jubilación.
        Float yearlySalary = getYearlySalary();
        // Salary compounds 2% a year, e.g. 30000 over 30 years gives about 54340.
        Double salaryInRetirementAge = yearlySalary * Math.pow(salaryFactor, diff);

        // floorBaseCotToday: Base mínima anual de cotización para pensiones (al día de hoy).
        // cellingBaseCotToday: Base máxima anual de cotización para pensiones (al día de hoy).
        Float floorBaseCotToday;
        Float cellingBaseCotToday;
        // Base de cotización estimada para el cálculo de la pensión.
        Double baseCotEstimated;
        if (getWorkerType() == WorkerType.EMPLOYEE) {
            floorBaseCotToday = 12 * MIN_MONTHLY_BASE_COT_TODAY;
            cellingBaseCotToday = 12 * MAX_MONTHLY_BASE_COT_TODAY;
            // Employees are assumed to contribute on 90% of their projected salary before the
            // floor and ceiling clamp.
            baseCotEstimated = salaryInRetirementAge * 0.90;
        } else {
            Float baseCotLimitLastYear = 1870.50F;
            Float minimumContributionLastYear = 0F;
            Float maximumContributionLastYear = 0F;
            // Suponiendo que en la fecha de jubilación mis cotizaciones estén en modalidad de autónomo, siendo éstas hasta llegar a dicha jubilación la variable según mi edad, entre la base mínima y la máxima de autónomos (teniendo en cuenta que estas basen mínimas y máximas aún se incrementarán hasta la jubilación).
            Float floorBaseCotLastYear;
            Float cellingBaseCotLastYear;
            // Freelancers up to 47 get the high ceiling only when their base reaches 1870.50;
            // older ones always get the lower ceiling with a higher floor.
            if (getCurrentAge() <= 47) {
                if (contributionBase >= baseCotLimitLastYear) {
                    cellingBaseCotLastYear = 3425.70F;
                    floorBaseCotLastYear = 858F;
                } else {
                    cellingBaseCotLastYear = 1888.80F;
                    floorBaseCotLastYear = 858F;
                }
            } else {
                cellingBaseCotLastYear = 1888.80F;
                floorBaseCotLastYear = 925.80F;
            }
            floorBaseCotToday = 12 * floorBaseCotLastYear;
            cellingBaseCotToday = 12 * cellingBaseCotLastYear;
            // The blended estimate only applies with more than 15 years to go; otherwise 90% of
            // the projected ceiling is used.
            if (getCurrentAge() < getRetirementAge() - MINIMUM_AGE_DIFFERENCE) {
                // The last factor's exponent reduces to MINIMUM_AGE_DIFFERENCE, so floor growth
                // covers the final 15 years.
                baseCotEstimated = 0.9 * (floorBaseCotToday * Math.pow(salaryFactor, diff) + (cellingBaseCotToday * Math.pow(maxBaseFactor, diff - MINIMUM_AGE_DIFFERENCE) - floorBaseCotToday * Math.pow(minBaseFactor, diff - MINIMUM_AGE_DIFFERENCE) * Math.pow(salaryFactor, getRetirementAge() - (getRetirementAge() - MINIMUM_AGE_DIFFERENCE))));
            } else {
                baseCotEstimated = 0.9 * cellingBaseCotToday * Math.pow(salaryFactor, diff);
            }
        }

        Double floorBaseCotRetirement = floorBaseCotToday * Math.pow(minBaseFactor, diff);
        Double cellingBaseCotRetirement = cellingBaseCotToday * Math.pow(maxBaseFactor, diff);
        // The estimate is clamped to the projected floor and ceiling, so an estimate above the
        // ceiling gives the ceiling.
        Double baseCotRetirement = Math.min(cellingBaseCotRetirement, Math.max(floorBaseCotRetirement, baseCotEstimated));
        monthlyIncomeOnRetirement = salaryInRetirementAge / 12;

        // Pensión prevista para una base como la indicada (14 pagas).
        monthlySocialSecurityExpectedPension = 0.95 * baseCotRetirement / 14;
        // A zero salary divides by zero here, giving an infinite or NaN ratio instead of an
        // exception.
        salaryPercentageToLiveWithout = 1 - monthlySocialSecurityExpectedPension / monthlyIncomeOnRetirement;

        // Floored at zero, unlike GAP below, which may be negative when the pension exceeds the
        // salary.
        necessarySuplementForPensionDeficit = Math.max(0, (salaryInRetirementAge - baseCotRetirement * 0.95) / 12);

        // Capital necesario para compensar el GAP entre salario y pensión.
        Double GAP = salaryInRetirementAge - 0.95 * baseCotRetirement;
        // Depends on GAP, so it must run after GAP and before the contribution calls that read it.
        capitalToBuildOnRetirement = getLifeCoverCoeficient() * GAP;

        // 1% fixed
        Double lowRate = new Double(0.01F);
        // Needs capitalToBuildOnRetirement already set, since getYearlyContribution reads it
        // through the getter.
        monthlyExpectedReturnVeryLow = getYearlyContribution(lowRate) / 12;

        // 12% fixed
        Double highRate = new Double(0.12F);
        monthlyExpectedReturnVeryHigh = getYearlyContribution(highRate) / 12;
    }

    public Integer getCurrentAge() {
        return currentAge;
    }

    public Integer getRetirementAge() {
        return retirementAge;
    }

    public WorkerType getWorkerType() {
        return workerType;
    }

    public SalaryType getDefaultSalaryType() {
        return defaultSalaryType;
    }

    public Float getMonthlySalary() {
        return monthlySalary;
    }

    public Float getYearlySalary() {
        return yearlySalary;
    }

    public Float getContributionBase() {
        return contributionBase;
    }

    public Double getMonthlyIncomeOnRetirement() {
        return monthlyIncomeOnRetirement;
    }

    public Double getMonthlySocialSecurityExpectedPension() {
        return monthlySocialSecurityExpectedPension;
    }

    public Double getSalaryPercentageToLiveWithout() {
        return salaryPercentageToLiveWithout;
    }

    public Double getCapitalToBuildOnRetirement() {
        return capitalToBuildOnRetirement;
    }

    public Double getMonthlyExpectedReturnVeryLow() {
        return monthlyExpectedReturnVeryLow;
    }

    public Double getMonthlyExpectedReturnVeryHigh() {
        return monthlyExpectedReturnVeryHigh;
    }

    public Double getNecessarySuplementForPensionDeficit() {
        return necessarySuplementForPensionDeficit;
    }

    /**
     * The table holds only ages 18 to 79; any other retirement age gives a null value and unboxing
     * it throws.
     */
    private float getLifeCoverCoeficient() {
        if (LifeCoverDictionary == null) {
            LifeCoverDictionary = getLifeCoverDictionary();
        }
        Integer key = getRetirementAge();
        Float yearValue = LifeCoverDictionary.get(key);
        // Table values are divided by 12, e.g. age 65 gives 218.6 / 12, about 18.22, as the GAP
        // multiplier.
        return yearValue/12;
    }

    /**
     * Built once and cached in a static field shared by all instances.
     */
    private HashMap<Integer, Float> getLifeCoverDictionary() {
        HashMap<Integer, Float> retVal = new HashMap<Integer, Float>();
        retVal.put(18,444F);
        retVal.put(19,439F);
        retVal.put(20,434F);
        retVal.put(21,429.66F);
        retVal.put(22,425.32F);
        retVal.put(23,420.98F);
        retVal.put(24,416.64F);
        retVal.put(25,412.3F);
        retVal.put(26,407.96F);
        retVal.put(27,403.62F);
        retVal.put(28,399.28F);
        retVal.put(29,394.94F);
        retVal.put(30,390.6F);
        retVal.put(31,386.26F);
        retVal.put(32,381.92F);
        retVal.put(33,377.58F);
        retVal.put(34,373.24F);
        retVal.put(35,368.9F);
        retVal.put(36,364.56F);
        retVal.put(37,360.22F);
        retVal.put(38,355.88F);
        retVal.put(39,351.54F);
        retVal.put(40,347.2F);
        retVal.put(41,342.86F);
        retVal.put(42,338.52F);
        retVal.put(43,334.18F);
        retVal.put(44,329.84F);
        retVal.put(45,325.5F);
        retVal.put(46,321.16F);
        retVal.put(47,316.82F);
        retVal.put(48,312.48F);
        retVal.put(49,308.14F);
        retVal.put(50,303.8F);
        retVal.put(51,298.12F);
        retVal.put(52,292.44F);
        retVal.put(53,286.76F);
        retVal.put(54,281.08F);
        retVal.put(55,275.4F);
        retVal.put(56,269.72F);
        retVal.put(57,264.04F);
        retVal.put(58,258.36F);
        retVal.put(59,252.68F);
        retVal.put(60,247F);
        retVal.put(61,241.32F);
        retVal.put(62,235.64F);
        retVal.put(63,229.96F);
        retVal.put(64,224.28F);
        retVal.put(65,218.6F);
        retVal.put(66,212.92F);
        retVal.put(67,207.24F);
        retVal.put(68,201.56F);
        retVal.put(69,195.88F);
        retVal.put(70,190.2F);
        retVal.put(71,184.52F);
        retVal.put(72,178.84F);
        retVal.put(73,173.16F);
        retVal.put(74,167.48F);
        retVal.put(75,161.8F);
        retVal.put(76,156.12F);
        retVal.put(77,150.44F);
        retVal.put(78,144.76F);
        retVal.put(79,139.08F);
        return retVal;
    }

    private Double getYearlyContribution(Double rate) {
        // PMT
        Double totalYearlyContribution =  calculatePMT(rate, getRetirementAge() - getCurrentAge(), new Double(0), getCapitalToBuildOnRetirement(), 0);
        Double pensionsPlanContribution = new Double(0);
        if (totalYearlyContribution > 0) {
            // The age limit compares current age, not retirement age, against 52.
            if (getCurrentAge() < RetirementAgeBreak) {
                pensionsPlanContribution = Math.min(PP_MAX_LOW, totalYearlyContribution);
            } else {
                pensionsPlanContribution = Math.min(PP_MAX_HIGH, totalYearlyContribution);
            }
        }
        Double piasContribution = new Double(0);
        // The amount is filled in order: pension plan, then PIAS, then the rest. Each part is
        // capped, but their sum equals totalYearlyContribution when positive.
        Double difference = totalYearlyContribution - pensionsPlanContribution;
        if (difference > 0) {
            if (getCurrentAge() < RetirementAgeBreak) {
                piasContribution = Math.min(PIAS_MAX_LOW, difference);
            } else {
                piasContribution = Math.min(PIAS_MAX_HIGH, difference);
            }
        }
        Double retirementPlansDiff = difference - piasContribution;
        Double retirementPlanContribution = new Double(0);
        if (retirementPlansDiff > 0) {
            retirementPlanContribution = retirementPlansDiff;
        }
        return new Double(pensionsPlanContribution + piasContribution + retirementPlanContribution);
    }

    /**
     * Spreadsheet-style PMT with the sign flipped: a positive future value gives a positive
     * payment. Payment type 1 means payments at period start.
     */
    private Double calculatePMT(Double rateForPeriod, Integer numberOfPayments,
                           Double presentValue, Double futureValue, Integer paymentType) {
        Double q = Math.pow(1 + rateForPeriod, numberOfPayments);
        // Example: rate 0.01, 2 payments, future value 2010 gives 0.01*2010/0.0201 = 1000.
        return (rateForPeriod * (futureValue + (q * presentValue)) / ((-1 + q) * (1 + (rateForPeriod * paymentType))));
    }

}

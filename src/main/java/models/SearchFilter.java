package models;

/** One job as the server lists or shows it. */
public class SearchFilter {
    public String jobId, jobOutlineId, title, companyName, createdAt, designation, cityName, companyEmail, userSource;
    public String vacancy, description, skills, qualification, salary, experience, type, shift;
}

/*
 * JPA entity for an account keyed by its user name, with four named JPQL queries: by first name,
 * by e-mail, by first name plus surname, and all users. Callers use the query names together with
 * the :name, :email and :surname parameters.
 */
package org.jalnevan.entities;

import javax.persistence.Entity;
import javax.persistence.Id;
import javax.persistence.NamedQueries;
import javax.persistence.NamedQuery;

import org.jalnevan.util.model.BaseEntity;

@Entity
@NamedQueries({
	// Query names are global in the persistence unit, so callers must use these exact strings;
	// parameters bind to the name, email and surname fields.
	@NamedQuery(name = "User.FindByName", query = "SELECT u FROM User u WHERE u.name = :name"),
	@NamedQuery(name = "User.FindByEmail", query = "SELECT u FROM User u WHERE u.email = :email"),
	@NamedQuery(name = "User.FindByNameAndSurname", query = "SELECT u FROM User u WHERE u.name = :name AND u.surname = :surname"),
	@NamedQuery(name = "User.FindAll", query = "SELECT u FROM User u")
})
public class User implements BaseEntity
{

	// The primary key, so no two stored users can share a userName.
	@Id
	private String	userName;
	private String	password;
	private String	email;
	private String	name;
	private String	surname;

	// JPA needs a no-argument constructor to create instances when it loads rows.
	public User()
	{
	}

	public User(final String userName, final String password, final String email, final String name, final String surname)
	{
		this.userName = userName;
		this.password = password;
		this.email = email;
		this.name = name;
		this.surname = surname;
	}

	public String getUserName()
	{
		return userName;
	}

	public void setUserName(final String userName)
	{
		this.userName = userName;
	}

	public String getPassword()
	{
		return password;
	}

	public void setPassword(final String password)
	{
		this.password = password;
	}

	public String getEmail()
	{
		return email;
	}
}

/*
 * Holds one contact's name, two phone numbers and description; all four are set once by the
 * constructor and exposed only through getters.
 */
package com.norvora.bawaportal;

public class BawaContact {
	private String name;
	public String getName() {
		return name;
	}

	public String getNumber1() {
		return number1;
	}

	public String getNumber2() {
		return number2;
	}

	public String getDescription() {
		return description;
	}

	private String number1,number2,description;
	
	public BawaContact(String name,String num1,String num2,String desc){
		this.name=name;
		this.number1=num1;
		this.number2=num2;
		this.description=desc;
	}
	
	
}

-- Databases of the MySQL examples: load with  mariadb -u root < resources/schema.sql
-- Running it again starts them empty.
DROP DATABASE IF EXISTS Stock;
CREATE DATABASE Stock;
USE Stock;
CREATE TABLE Produit (
	code VARCHAR(10),
	designation VARCHAR(50),
	prix INT,
	quantite INT
);

DROP DATABASE IF EXISTS Biblio;
CREATE DATABASE Biblio;
USE Biblio;
CREATE TABLE Author (
	Au_ID INT,
	Author VARCHAR(50),
	`Year Born` INT
);
CREATE TABLE Title (
	ISBN VARCHAR(20),
	Title VARCHAR(255),
	`Year Published` INT,
	PubID INT
);
CREATE TABLE Publisher (
	PubID INT,
	Name VARCHAR(50),
	`Company Name` VARCHAR(255)
);
CREATE TABLE Title_Author (
	ISBN VARCHAR(20),
	Au_ID INT
);

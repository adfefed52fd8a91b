;; Tests the review entry points on one Java class: score/review on a file path, the lookup of
;; enclosing functions, content validation, and the IDE -review call, which returns JSON split into
;; file, function and expression level smells.
(ns ixravan.devtools.review-api-test
  (:require [clojure.data.json :as json]
            [clojure.test :refer [deftest is testing]]
            [ixravan.devtools.ide.api :as api]
            [ixravan.devtools.score :as score]))

(def calc (str "public class Calc {\n  public int run(int a, int b) {\n    int x = 0;\n"
               "    if (a > 0 && b > 0 || a < -5) {\n      for (int i = 0; i < a; i++) {\n        while (b > i) {\n"
               "          if (x == i) {\n            if (b > 1) {\n              x++;\n            }\n          }\n"
               "          b--;\n        }\n      }\n    }\n    if (a == 3) { x--; } else if (b == 2) { x++; }\n"
               "    switch (a) { case 1: x++; break; case 2: x--; break; case 3: x = 0; break; }\n    return x;\n  }\n\n"
               "  int id(int v) { return v; }\n}\n"))

(defn- temp-file [content]
  (doto (java.io.File/createTempFile "Calc" ".java") .deleteOnExit (spit content)))

(deftest scores-one-file
  (let [path (str (temp-file calc))
        r (score/review {} {:path path :include-raw-score true})]
    (is (< 1.0 (:score r) 10.0))
    (is (= #{"Complex Method" "Deep, Nested Complexity" "Complex Conditional" "Many Conditionals"} (set (map :title (:review r)))))
    (is (:raw-score r))
    (is (= ["Calc.run" "Calc.id"] (map :name (score/enclosing-functions {:path path :line-no [3 5 21 1]}))))))

(deftest valid-content
  (is (score/valid-content? {:content calc}))
  ;; A line of 351 characters makes the content invalid, and empty content is invalid too;
  ;; reviewing an empty file gives nil.
  (is (not (score/valid-content? {:content (apply str "int x;\n" (repeat 351 "a"))})))
  (is (not (score/valid-content? {:content ""})))
  (is (nil? (score/review {} {:path (str (temp-file ""))}))))

(deftest ide-review
  (let [r (json/read-str (api/-review "Calc.java" calc) :key-fn keyword)
        [run] (:function-level-code-smells r)]
    (testing "one entry per function, its smells pointing at the function's name"
      (is (= 1 (count (:function-level-code-smells r))))
      (is (= "Calc.run" (:function run)))
      (is (= #{"Complex Method" "Deep, Nested Complexity"} (set (map :category (:code-smells run)))))
      (is (every? #(= {:start-line 2 :start-column 13 :end-line 2 :end-column 16} (:range %)) (:code-smells run))))
    (testing "a complex conditional is an expression-level smell on the condition's own text"
      (is (= [{:category "Complex Conditional" :range {:start-line 4 :start-column 4 :end-line 4 :end-column 35}
               :details "3 complex conditional expressions"}]
             (:expression-level-code-smells r))))
    (is (string? (:raw-score r))))
  (testing "content that can't be reviewed still gives the structure"
    ;; Content that can't be reviewed still gives a nil score and empty smell lists rather than
    ;; nil.
    (is (= {:score nil :file-level-code-smells [] :function-level-code-smells [] :expression-level-code-smells []}
           (json/read-str (api/-review "Empty.java" "") :key-fn keyword)))))
